/*
 * Shows one subscription offer and buys it. onCreate shows a progress overlay, builds a
 * BillingPresenter over an RxBilling client and flow, starts the presenter, and then init asks it
 * for the subscription's details; the presenter reports back through the BillingView methods here.
 * onGetSubscribeSku hides the overlay, stores the matching SkuDetails, and writes the yearly,
 * weekly and struck-through prices plus an auto-renew notice with a clickable cancel link. The buy
 * button works only after those details are stored. A purchase marks the user and closes the
 * screen, and a billing error shows a snackbar whose action closes it.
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
import android.widget.ImageButton;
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

public class OfferActivity extends AppCompatActivity implements BillingPresenter.BillingView {

    @BindView(R.id.tvOldPrice)
    protected TextView tvOldPrice;
    @BindView(R.id.tvPrice)
    protected TextView tvPrice;
    @BindView(R.id.tvAutomaticPay)
    protected TextView tvAutomaticPay;
    @BindView(R.id.tvWeek)
    protected TextView tvWeek;
    @BindView(R.id.ibBack)
    protected ImageButton ibBack;
    @BindView(R.id.flRoot)
    protected FrameLayout flRoot;
    @BindView(R.id.flProgressBar)
    protected FrameLayout flProgressBar;
    private BillingPresenter billingPresenter;
    /**
     * Stays null until onGetSubscribeSku finds the offer, and onBuyClicked checks it before
     * buying.
     */
    private SkuDetails skuDetails;

    private void init() {
        List<String> subscribeSkuList = new ArrayList<>();
        // This id must match the literal that onGetSubscribeSku and onPaySuccess compare against.
        subscribeSkuList.add("subscribe_offer");

        billingPresenter.loadSubscribeSku(subscribeSkuList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_sale);
        ButterKnife.bind(this);
        // The overlay stays visible until onGetSubscribeSku hides it.
        flProgressBar.setVisibility(View.VISIBLE);

        billingPresenter = new BillingPresenter(this,
                new RxBillingImpl(new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer())),
                new RxBillingFlow(getApplicationContext(),
                        new BillingServiceFactory(this, new RepeatConnectionTransformer()))
        );
        // The presenter is started before init sends the SKU request.
        billingPresenter.onCreate();
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter can process the result of a purchase flow it started.
        billingPresenter.handleBillingResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        billingPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * This screen sells no one-time products, so purchase SKUs are ignored.
     */
    @Override
    public void onGetPurchaseSku(List<SkuDetails> skuDetailsList) {
    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuDetailsList) {
        flProgressBar.setVisibility(View.GONE);
        for (final SkuDetails listItem : skuDetailsList) {
            // Matched without regard to case.
            boolean selectedProduct = listItem.getSku().equalsIgnoreCase("subscribe_offer");
            if (selectedProduct) {
                skuDetails = listItem;
                // The store gives prices in micros: 29,990,000 divided by 10^6 gives 29.99.
                float price = (float) (listItem.getPriceAmountMicros() * 1f / Math.pow(10,6));

                tvPrice.setText(String.format("%.2f", price) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " " + getResources().getString(R.string.annually));
                // The yearly price is spread over 52 weeks: 29.99 / 52 is about 0.5767, shown as
                // "0.58".
                tvWeek.setText(String.format("%.2f", price / 52)+ " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " " + App.getContext().getResources().getString(R.string.weekly));
                // The shown price is treated as 90% of an earlier price: 29.99 * 100 / 90 is about
                // 33.32, drawn with a strike-through.
                tvOldPrice.setText(String.format("%.2f", price * 100 / 90) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " " + getResources().getString(R.string.annually));
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                tvAutomaticPay.setText(getResources().getString(R.string.after_trial_new)
                        + " "
                        + String.format("%.2f", price)
                        + " "
                        + skuDetails.getPriceCurrencyCode().toLowerCase()
                        + getResources().getString(R.string.slash_year)
                        + " "
                        + getResources().getString(R.string.automatically)
                        + " "
                        + getResources().getString(R.string.cancel_at_google_play)
                );

                List<String> privacyTextStrings = new ArrayList<>();
                privacyTextStrings.add("Cancel");
                // "Cancel" is matched case-sensitively in the combined text built from the string
                // resources. Its last occurrence becomes the link to the purchase-cancel page.
                SpannableString iAgreeString = AppInfoHelper.makePrivacyUnderline(tvAutomaticPay.getText(), privacyTextStrings);
                tvAutomaticPay.setText(iAgreeString);
                // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent
                // highlight hides the press colour.
                tvAutomaticPay.setMovementMethod(LinkMovementMethod.getInstance());
                tvAutomaticPay.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onPaySuccess(String productId) {
        boolean buyProduct = "subscribe_offer".equals(productId);
        if (buyProduct) {
            // The user record is saved and the screen closes even when the product id differs.
            App.getCurrentUser().setOfferBuy(true);
        }
        App.getCurrentUser().save();
        finish();
    }

    @Override
    public void onPayFailed(String error) {
    }

    @Override
    public void onBuyLoadSuccess() {
    }

    @Override
    public void onErrorBilling(Throwable throwable) {
        // An indefinite snackbar stays until its action is tapped, and that action closes the
        // screen.
        Snackbar.make(flRoot, getString(R.string.error_internet), Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white)).setAction(R.string.back, this::dismissError).show();
    }

    private void dismissError(View view) {
        finish();
    }

    /**
     * System back is swallowed, so the screen closes only through ibBack, a purchase, or the error
     * action.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.ibBack)
    protected void onBackClicked(){
        // Calls the superclass back handling directly, skipping the empty override above.
        super.onBackPressed();
    }

    @OnClick(R.id.buttonBuy)
    protected void onBuyClicked(){
        // Taps that arrive before the offer details are loaded are ignored.
        if (skuDetails != null) {
            billingPresenter.buy(skuDetails, this);
        }
    }
}
