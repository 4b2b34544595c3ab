/*
 * Shows three subscription plans (weekly, monthly, yearly), loads their Play Billing details
 * through BillingPresenter and starts a purchase when a plan card is tapped. onCreate wires a
 * billing client and billing flow into the presenter and asks it for the three SKU ids. The
 * presenter answers through the BillingView callbacks: onGetSubscribeSku fills the price labels
 * and keeps each SkuDetails in a field that the buy handler later reads. A successful payment
 * marks the matching plan on the current App user and closes the screen. Leaving goes through
 * back-press logic that may redirect to OfferActivity, and the user's first-launch flag, cleared
 * in onDestroy, decides whether the back arrow skips that logic.
 */
package titan.booster.cleaner.system.fixer.saleactivityes;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.connection.BillingClientFactory;
import com.gen.rxbilling.connection.BillingServiceFactory;
import com.gen.rxbilling.connection.RepeatConnectionTransformer;
import com.gen.rxbilling.flow.RxBillingFlow;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.billing.BillingPresenter;

public class PurchaseActivity extends AppCompatActivity implements BillingPresenter.BillingView {

    /**
     * Weekly plan details, set by onGetSubscribeSku when subscribe_week arrives; null until then
     * or if that SKU is absent, and onBuyClicked then ignores taps on its card.
     */
    private SkuDetails skuDetailsStart;
    /**
     * Monthly plan details, filled the same way from subscribe_month.
     */
    private SkuDetails skuDetailsBasic;
    /**
     * Yearly plan details from subscribe_year, used by the default branch of onBuyClicked.
     */
    private SkuDetails skuDetailsSuper;
    /**
     * Created in onCreate; init, onActivityResult, onBuyClicked and onDestroy all call it without
     * a null check.
     */
    private BillingPresenter billingPresenter;
    @BindView(R.id.tvStart) protected TextView tvStart;
    @BindView(R.id.tvBasic) protected TextView tvBasic;
    @BindView(R.id.tvSuper) protected TextView tvSuper;
    @BindView(R.id.tvSuperBigPrice) protected TextView tvSuperBigPrice;
    @BindView(R.id.tvSuperPerWeek) protected TextView tvSuperPerWeek;
    @BindView(R.id.tvBasicPerWeek) protected TextView tvBasicPerWeek;
    @BindView(R.id.tvStartBigPrice) protected TextView tvStartBigPrice;
    @BindView(R.id.tvBasicBigPrice) protected TextView tvBasicBigPrice;
    @BindView(R.id.flProgressBar) protected FrameLayout flProgressBar;
    @BindView(R.id.flRoot) protected FrameLayout flRoot;
    @BindView(R.id.purchaseDesr) protected TextView purchaseDesr;
    @BindView(R.id.weekDescr) protected TextView weekDescr;
    @BindView(R.id.monthDescr) protected TextView monthDescr;
    @BindView(R.id.yearDescr) protected TextView yearDescr;

    @Override
    public void onBackPressed() {
        // The offer is shown once, then again with a 10% chance on every back press
        if (App.getCurrentUser().isOfferShow() && !(Math.random() > 0.9)) {
            // Offer already seen and the random draw is 0.9 or less: plain back navigation.
            super.onBackPressed();
        } else {
            // Otherwise open OfferActivity, record that the offer was shown and persist it through
            // App.update before closing this screen.
            startActivity(new Intent(this, OfferActivity.class));
            App.getCurrentUser().setOfferShow(true);
            App.update();
            finish();
        }
    }

    @OnClick(R.id.ibBack)
    protected void onBackClicked() {
        // On the user's first launch the back arrow skips the offer logic by calling the
        // superclass handler directly; onDestroy clears this flag, so on later visits the arrow
        // behaves like the system back button.
        if (App.getCurrentUser().isFirstLaunch()) {
            super.onBackPressed();
            return;
        }
        onBackPressed();
    }

    @OnClick({R.id.llBasic, R.id.llStart, R.id.llSuper})
    protected void onBuyClicked(View view) {
        // Maps the tapped card to its plan: llBasic is monthly, llStart weekly, and any other id
        // (only llSuper is bound to this handler) yearly. A null details field means prices have
        // not loaded yet, so the tap is dropped silently.
        switch (view.getId()) {
            case R.id.llBasic:
                if (skuDetailsBasic != null) {
                    billingPresenter.buy(skuDetailsBasic, this);
                }
                break;
                case R.id.llStart :
                    if (skuDetailsStart != null) {
                        billingPresenter.buy(skuDetailsStart, this);
                    }
                    break;
            default:
                if (skuDetailsSuper != null) {
                    billingPresenter.buy(skuDetailsSuper, this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is passed to the presenter so a
        // purchase launched through buy can complete.
        billingPresenter.handleBillingResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView(R.layout.activity_pro);
        // Views must be bound before the progress bar and description are touched below; binding
        // throws if a required id is missing from activity_pro.
        ButterKnife.bind(this);
        // The spinner covers the plans until onGetSubscribeSku hides it; onErrorBilling does not
        // hide it.
        flProgressBar.setVisibility(View.VISIBLE);
        // Both client and flow get a RepeatConnectionTransformer; the client's factory takes the
        // application context, while the flow's service factory takes this activity.
        RxBillingImpl billingClient = new RxBillingImpl(
                new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer()));
        RxBillingFlow billingFlow = new RxBillingFlow(getApplicationContext(),
                new BillingServiceFactory(this, new RepeatConnectionTransformer()));
        // The presenter must be built and started before init, which asks it to load the SKUs.
        billingPresenter = new BillingPresenter(this, billingClient, billingFlow);
        billingPresenter.onCreate();
        init();

        List<String> list = new ArrayList<>();
        list.add("Cancel");
        // Passes the description and the word Cancel to the helper to build a span;
        // LinkMovementMethod lets any clickable spans respond to taps and the transparent
        // highlight hides the tap flash.
        SpannableString ss1 = AppInfoHelper.makePrivacyUnderline(purchaseDesr.getText(), list);
        purchaseDesr.setText(ss1);
        purchaseDesr.setMovementMethod(LinkMovementMethod.getInstance());
        purchaseDesr.setHighlightColor(Color.TRANSPARENT);

        calculateParity(System.currentTimeMillis());
        // Draws the three old-price labels crossed out; onGetSubscribeSku sets the flag again
        // after replacing their text.
        tvSuperBigPrice.setPaintFlags(tvSuperBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvStartBigPrice.setPaintFlags(tvStartBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvBasicBigPrice.setPaintFlags(tvBasicBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void calculateParity(long currentTimeMillis) {
        long parity = currentTimeMillis % 2;
    }

    private void init() {
        // These ids are matched again in onGetSubscribeSku and onPaySuccess, so renaming one means
        // changing all three places.
        List<String> subs = new ArrayList<>();
        subs.add("subscribe_week");
        subs.add("subscribe_month");
        subs.add("subscribe_year");
        billingPresenter.loadSubscribeSku(subs);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, then marks first launch as over and saves the user, whether the
        // screen closed by purchase, back press or error.
        billingPresenter.onDestroy();
        App.getCurrentUser().setFirstLaunch(false);
        App.getCurrentUser().save();
        super.onDestroy();
    }

    @Override
    public void onGetPurchaseSku(List<SkuDetails> skuDetails) {

    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuDetails) {
        // Hides the spinner even if the list is empty or lacks some SKUs; those plans keep their
        // layout text and their cards ignore taps.
        flProgressBar.setVisibility(View.GONE);

        for (SkuDetails sku : skuDetails) {
            if (sku.getSku().equalsIgnoreCase("subscribe_week")) {
                skuDetailsStart = sku;
                // Prices arrive in micro-units: 4990000 micros becomes 4.99, printed with two
                // decimals in the default locale, so the separator may be a comma.
                float price_micro = skuDetailsStart.getPriceAmountMicros();
                float myNumberInFrac = (price_micro * 1.0f);
                float realNumber = (float) (myNumberInFrac / Math.pow(10, 6));
                tvStart.setText(String.format("%.2f", realNumber) + " " + skuDetailsStart.getPriceCurrencyCode().toLowerCase() +
                        " " + getResources().getString(R.string.weekly));

                // The crossed-out price is the real price divided by 0.75, so the real one reads
                // as 25% off: 4.99 becomes 6.653..., shown as 6.65.
                String bigPriceStart = String.format("%.2f",  (100*realNumber) / 75)
                        + " " + skuDetailsStart.getPriceCurrencyCode().toLowerCase() +
                        " " + getResources().getString(R.string.weekly);
                tvStartBigPrice.setText(bigPriceStart);
                tvStartBigPrice.setPaintFlags(tvStartBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                weekDescr.setText(getResources().getString(R.string.after_trial_new_2) + " " +
                        String.format("%.2f", realNumber) + " "
                + skuDetailsStart.getPriceCurrencyCode().toLowerCase() +
                        " " + getResources().getString(R.string.weekly) + " " +
                        getResources().getString(R.string.automatically));
            } else if (sku.getSku().equalsIgnoreCase("subscribe_month")) {
                skuDetailsBasic = sku;
                float price_micro = skuDetailsBasic.getPriceAmountMicros();
                float myNumberInFrac = (price_micro * 1.0f);
                float realNumber = (float) (myNumberInFrac / Math.pow(10, 6));
                tvBasic.setText(String.format("%.2f", realNumber) + " "
                        + skuDetailsBasic.getPriceCurrencyCode().toLowerCase() + " "
                        + getResources().getString(R.string.monthly));
                // The per-week figure treats a month as four weeks: 19.99 / 4 = 4.9975, shown as
                // 5.00.
                tvBasicPerWeek.setText(String.format("%.2f", realNumber/4) + " "
                        + skuDetailsBasic.getPriceCurrencyCode().toLowerCase() + " "
                        + App.getContext().getResources().getString(R.string.weekly));

                String bigPriceBasic = String.format("%.2f",  (100*realNumber) / 75) + " "
                        + skuDetailsBasic.getPriceCurrencyCode().toLowerCase() + " "
                        + getResources().getString(R.string.monthly);
                tvBasicBigPrice.setText(bigPriceBasic);
                tvBasicBigPrice.setPaintFlags(tvBasicBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                monthDescr.setText(getResources().getString(R.string.after_trial_new_2) + " " +
                        String.format("%.2f", realNumber) + " "
                        + skuDetailsBasic.getPriceCurrencyCode().toLowerCase() +
                        " " + getResources().getString(R.string.monthly) + " " +
                        getResources().getString(R.string.automatically));
            } else if (sku.getSku().equalsIgnoreCase("subscribe_year")) {
                skuDetailsSuper = sku;
                float price_micro = skuDetailsSuper.getPriceAmountMicros();
                float myNumberInFrac = (price_micro * 1.0f);

                float realNumber = (float) (myNumberInFrac / Math.pow(10, 6));
                tvSuper.setText(String.format("%.2f", realNumber) + " "
                        + skuDetailsSuper.getPriceCurrencyCode().toLowerCase() + " "
                        + getResources().getString(R.string.annually));
                // A year is taken as 52 weeks: 29.99 / 52 is about 0.5767, shown as 0.58.
                tvSuperPerWeek.setText(String.format("%.2f", realNumber/52) + " "
                        + skuDetailsSuper.getPriceCurrencyCode().toLowerCase() + " "
                        + App.getContext().getResources().getString(R.string.weekly));

                String bigPriceSuper = String.format("%.2f",  (100*realNumber) / 75) + " "
                        + skuDetailsSuper.getPriceCurrencyCode().toLowerCase() +
                        " " + getResources().getString(R.string.annually);
                tvSuperBigPrice.setText(bigPriceSuper);
                tvSuperBigPrice.setPaintFlags(tvSuperBigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The renewal notice repeats the actual yearly price, followed by the
                // automatic-renewal wording.
                yearDescr.setText(getResources().getString(R.string.after_trial_new_2) + " " +
                        String.format("%.2f", realNumber) + " "
                        + skuDetailsSuper.getPriceCurrencyCode().toLowerCase() +
                        " " + getResources().getString(R.string.annually) + " " +
                        getResources().getString(R.string.automatically));
            }
        }
    }

    @Override
    public void onPayFailed(String msg) {

    }

    @Override
    public void onPaySuccess(String sku) {
        // Sets the flag for the bought plan by SKU id; an unknown id sets no flag, but the user is
        // still updated and the screen still closes.
        if ("subscribe_week".equalsIgnoreCase(sku)) {
            App.getCurrentUser().setStartBuy(true);

        } else if ("subscribe_month".equalsIgnoreCase(sku)) {
            App.getCurrentUser().setBasicBuy(true);
        } else if ("subscribe_year".equalsIgnoreCase(sku)) {
            App.getCurrentUser().setSuperBuy(true);
        }

        App.update();
        finish();
    }

    @Override
    public void onBuyLoadSuccess() {

    }

    @Override
    public void onErrorBilling(Throwable error) {
        // Indefinite snackbar that stays on screen; its Back action closes the activity.
        Snackbar.make(flRoot, getString(R.string.error_internet), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(getResources().getColor(R.color.white))
                .setAction(R.string.back, this::finishActivity).show();
    }

    /**
     * Takes a View only so it can serve as the snackbar's click listener through a method
     * reference.
     */
    private void finishActivity(View v) {
        finish();
    }
}
