/*
 * Wraps one RxBillingImpl connection and one RxBillingFlow for a single view, so queries and
 * purchases belong between onCreate, which connects, and onDestroy, which disconnects.
 * loadSubscribeSku asks for subscription details and passes the list, or the error, to the view.
 * buy launches the purchase flow. Its result arrives only after the hosting activity forwards its
 * activity result to handleBillingResult, and the callback then tells the view whether the
 * purchase was paid or failed.
 */
package titan.booster.cleaner.system.fixer.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.flow.RxBillingFlow;

import java.util.List;

/**
 * Loads the products of a paywall and runs its purchases, reporting to the paywall's view.
 */
public class BillingPresenter {
    private final BillingView view;
    private final RxBillingImpl rxBilling;
    private final RxBillingFlow billingFlow;

    public interface BillingView {
        void onGetPurchaseSku(List<SkuDetails> skuDetails);

        void onGetSubscribeSku(List<SkuDetails> skuDetails);

        void onPayFailed(String msg);

        void onPaySuccess(String sku);

        void onBuyLoadSuccess();

        void onErrorBilling(Throwable error);
    }

    public BillingPresenter(BillingView view, RxBillingImpl rxBilling, RxBillingFlow billingFlow) {
        this.view = view;
        this.rxBilling = rxBilling;
        this.billingFlow = billingFlow;
    }

    public void onCreate() {
        rxBilling.connect();
    }

    public void onDestroy() {
        rxBilling.disconnect();
    }

    public void loadSubscribeSku(List<String> skuIds) {
        rxBilling.getSkuDetails(BillingClient.SkuType.SUBS, skuIds, new RxBillingImpl.Callback<List<SkuDetails>>() {
            @Override
            public void onSuccess(List<SkuDetails> result) {
                view.onGetSubscribeSku(result);
            }

            @Override
            public void onError(Throwable error) {
                view.onErrorBilling(error);
            }
        });
    }

    public void buy(SkuDetails skuDetails, Activity activity) {
        billingFlow.buy(skuDetails, activity, new RxBillingImpl.Callback<Purchase>() {
            @Override
            public void onSuccess(Purchase purchase) {
                // A purchase that BillingHelper.isPaid rejects is reported as a failure with the
                // text "Purchase pending". A paid one reports only the first of its SKUs.
                if (BillingHelper.isPaid(purchase)) {
                    view.onPaySuccess(purchase.getSkus().get(0));
                } else {
                    view.onPayFailed("Purchase pending");
                }
            }

            @Override
            public void onError(Throwable error) {
                view.onPayFailed(error.getMessage());
            }
        });
        // Runs right after the flow is launched and before any result, so the view always hears
        // this first and the paid or failed call later.
        view.onBuyLoadSuccess();
    }

    public void handleBillingResult(int requestCode, int resultCode, Intent data) {
        billingFlow.handleActivityResult(requestCode, resultCode, data);
    }
}
