/*
 * Wraps RxBillingImpl for one screen: onCreate connects, the two history calls query in-app and
 * subscription history, and onDestroy disconnects. Results go to the view's matching method, and
 * failures of either query go to the same onErrorBilling.
 */
package titan.booster.cleaner.system.fixer.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.flow.RxBillingFlow;

import java.util.List;

/**
 * Reads the user's past in-app purchases and subscriptions for its view.
 */
public class BillingHistory {
    /**
     * Receives every callback; both queries share it.
     */
    private final BillingHistoryView view;
    private final RxBillingImpl rxBilling;

    public interface BillingHistoryView {
        void onGetHistoryPurchase(List<Purchase> purchaseList);

        void onGetHistorySubscribe(List<Purchase> purchaseList);

        void onErrorBilling(Throwable error);
    }

    /** Reading the history runs no purchase, so billingFlow is not kept. */
    public BillingHistory(BillingHistoryView view, RxBillingImpl rxBilling, RxBillingFlow billingFlow) {
        this.view = view;
        this.rxBilling = rxBilling;
    }

    public void onCreate() {
        // Pairs with onDestroy; the history queries run between these two calls.
        rxBilling.connect();
    }

    public void onDestroy() {
        rxBilling.disconnect();
    }

    public void getHistoryPurchase() {
        // INAPP selects one-time products; results go to onGetHistoryPurchase.
        rxBilling.getPurchaseHistory(BillingClient.SkuType.INAPP, new RxBillingImpl.Callback<List<Purchase>>() {
            @Override
            public void onSuccess(List<Purchase> result) {
                view.onGetHistoryPurchase(result);
            }

            @Override
            public void onError(Throwable error) {
                view.onErrorBilling(error);
            }
        });
    }

    public void getHistorySubscribe() {
        // SUBS selects subscriptions; an error here reaches the same method as a purchase-history
        // error, so the view cannot tell which query failed.
        rxBilling.getPurchaseHistory(BillingClient.SkuType.SUBS, new RxBillingImpl.Callback<List<Purchase>>() {
            @Override
            public void onSuccess(List<Purchase> result) {
                view.onGetHistorySubscribe(result);
            }

            @Override
            public void onError(Throwable error) {
                view.onErrorBilling(error);
            }
        });
    }
}
