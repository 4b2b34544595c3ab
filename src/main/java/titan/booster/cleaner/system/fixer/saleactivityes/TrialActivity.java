/*
 * Offers a single yearly trial subscription: onCreate builds the same billing client, flow and
 * BillingPresenter as the multi-plan screen and asks for the subscribe_year_trial SKU. When the
 * presenter returns its details, onGetSubscribeSku fills the price, per-week, crossed-out and
 * renewal labels and keeps the SkuDetails for the buy buttons. A successful purchase sets the
 * trial flag on the current App user, saves it and closes the screen. The system back button is
 * disabled, so only the close button, a completed purchase or the error snackbar's Back action
 * leave this activity.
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

public class TrialActivity extends AppCompatActivity implements BillingPresenter.BillingView {

    /**
     * Details of the trial SKU; null until loaded, and buy taps are ignored while it is null.
     */
    private SkuDetails skuDetails;
    private BillingPresenter billingPresenter;
    @BindView(R.id.tvPrice) protected TextView tvPrice;
    @BindView(R.id.tvPricePerWeek) protected TextView tvPricePerWeek;
    @BindView(R.id.tvOldPrice) protected TextView tvOldPrice;
    @BindView(R.id.flProgressBar) protected FrameLayout flProgressBar;
    @BindView(R.id.flRoot) protected FrameLayout flRoot;
    @BindView(R.id.tvAutomaticPay) protected TextView tvAutomaticPay;

    /**
     * Empty body: the system back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.ibClose)
    protected void onCloseClicked() {
        finish();
    }

    /**
     * The card and the button start the same purchase.
     */
    @OnClick({R.id.llBuy, R.id.btnBuy})
    protected void onBuyClicked() {
        if (skuDetails != null) {
            billingPresenter.buy(skuDetails, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        billingPresenter.handleBillingResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial);
        // Views are bound right after the layout so the progress bar below can be shown.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        flProgressBar.setVisibility(View.VISIBLE);
        RxBillingImpl billingClient = new RxBillingImpl(
                new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer()));
        RxBillingFlow billingFlow = new RxBillingFlow(getApplicationContext(),
                new BillingServiceFactory(this, new RepeatConnectionTransformer()));
        // The presenter must exist before init calls loadSubscribeSku.
        billingPresenter = new BillingPresenter(this, billingClient, billingFlow);
        billingPresenter.onCreate();
        init();
    }

    private void calculateParity(long currentTimeMillis) {
        long parity = currentTimeMillis % 2;
    }

    private void init() {
        List<String> subs = new ArrayList<String>();
        // Must match the id compared in onGetSubscribeSku and onPaySuccess.
        subs.add("subscribe_year_trial");
        billingPresenter.loadSubscribeSku(subs);
    }

    @Override
    protected void onDestroy() {
        // Unlike the plans screen, closing this one leaves the first-launch flag untouched.
        billingPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetPurchaseSku(List<SkuDetails> skuDetails) {

    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuDetails) {
        // The spinner hides even when the SKU is missing, leaving the layout's text and buy
        // buttons that ignore taps.
        flProgressBar.setVisibility(View.GONE);
        for (SkuDetails sku : skuDetails) {
            if (sku.getSku().equalsIgnoreCase("subscribe_year_trial")) {
                this.skuDetails = sku;
                // Micros to currency units: 39990000 becomes 39.99; the per-week label divides by
                // 52 (about 0.77) and the crossed-out price divides by 0.75 (53.32).
                float price_micro = this.skuDetails.getPriceAmountMicros();
                float myNumberInFrac = (price_micro * 1.0f);

                float realNumber = (float) (myNumberInFrac / Math.pow(10, 6));
                tvPrice.setText(String.format("%.2f", realNumber) + " " + this.skuDetails.getPriceCurrencyCode().toLowerCase() + " "
                + getResources().getString(R.string.annually));
                tvPricePerWeek.setText(String.format("%.2f", realNumber/52) + " "
                        + this.skuDetails.getPriceCurrencyCode().toLowerCase() + " "
                        + App.getContext().getResources().getString(R.string.weekly));

                String bigPrice = String.format("%.2f",  (100*realNumber) / 75) + " "
                        + this.skuDetails.getPriceCurrencyCode().toLowerCase()
                        + " " + getResources().getString(R.string.annually);
                tvOldPrice.setText(bigPrice);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The notice is assembled from resource strings first, then handed to the helper
                // with the phrases Privacy Policy, Terms and Conditions and Cancel to build spans
                // over them.
                tvAutomaticPay.setText(getResources().getText(R.string.after_trial) + " " +
                        String.format("%.2f", realNumber) + " " + this.skuDetails.getPriceCurrencyCode().toLowerCase() +
                        getResources().getString(R.string.slash_year) + " " + getResources().getString(R.string.automatically) +
                        " " + getResources().getString(R.string.site_links));
                List<String> spans = new ArrayList<String>();
                spans.add("Privacy Policy");
                spans.add("Terms and Conditions");
                spans.add("Cancel");
                SpannableString ss1 = AppInfoHelper.makePrivacyUnderline(tvAutomaticPay.getText(), spans);
                tvAutomaticPay.setText(ss1);
                // LinkMovementMethod makes any clickable spans respond to taps; the transparent
                // highlight hides the tap flash.
                tvAutomaticPay.setMovementMethod(LinkMovementMethod.getInstance());
                tvAutomaticPay.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onPayFailed(String msg) {

    }

    @Override
    public void onPaySuccess(String sku) {
        // An unknown SKU id sets no flag, yet the user is still saved and the screen closes.
        if ("subscribe_year_trial".equalsIgnoreCase(sku)) {
            App.getCurrentUser().setSuperTrialBuy(true);
        }

        App.getCurrentUser().save();
        finish();
    }

    @Override
    public void onBuyLoadSuccess() {

    }

    @Override
    public void onErrorBilling(Throwable error) {
        // Indefinite snackbar whose Back action closes the screen, one of the few exits since back
        // presses are ignored.
        Snackbar.make(flRoot, getString(R.string.error_internet), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(getResources().getColor(R.color.white))
                .setAction(R.string.back, this::finishActivity).show();
    }

    /**
     * Takes a View only so it can serve as the snackbar action through a method reference.
     */
    private void finishActivity(View v) {
        finish();
    }
}
