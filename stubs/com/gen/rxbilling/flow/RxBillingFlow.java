/* Stand-in for the RxBilling library and the Play billing service behind it (not served). It answers unpaid:
 * no products, no purchase history and no purchase, unless a test sets them with its own call. */
package com.gen.rxbilling.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.connection.BillingServiceFactory;

public class RxBillingFlow {
    private static Purchase nextPurchase;

    public RxBillingFlow(Context context, BillingServiceFactory factory) {
    }

    /** Test hook: the purchase that the next flow for its sku ends with. */
    public static void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /**
     * Runs the purchase flow for skuDetails. It ends with the purchase a test set for that sku, or
     * else unpaid, on the main thread.
     */
    public void buy(final SkuDetails skuDetails, Activity activity, final RxBillingImpl.Callback<Purchase> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Purchase purchase = nextPurchase;
            if (purchase != null && purchase.getSkus().contains(skuDetails.getSku())) {
                nextPurchase = null;
                RxBillingImpl.remember(skuDetails.getType(), purchase);
                callback.onSuccess(purchase);
            } else {
                callback.onError(new IllegalStateException("Purchase canceled"));
            }
        });
    }

    /** This flow opens no screen of its own, so no activity result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
