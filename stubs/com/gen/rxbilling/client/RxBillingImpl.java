/* Stand-in for the RxBilling library and the Play billing service behind it (not served). It answers unpaid:
 * no products, no purchase history and no purchase, unless a test sets them with its own call. */
package com.gen.rxbilling.client;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.gen.rxbilling.connection.BillingClientFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxBillingImpl {
    private static final List<SkuDetails> products = new ArrayList<>();
    private static final Map<String, List<Purchase>> history = new HashMap<>();

    private boolean connected;

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }

    /**
     * In this stub the factory is ignored, whereas the library builds its billing connection from
     * it.
     */
    public RxBillingImpl(BillingClientFactory factory) {
    }

    /** Test hook: the products the store offers. */
    public static void setProducts(List<SkuDetails> skuDetails) {
        products.clear();
        products.addAll(skuDetails);
    }

    /** Test hook: the purchases of a type (inapp or subs) the store remembers. */
    public static void setPurchaseHistory(String type, List<Purchase> purchases) {
        history.put(type, new ArrayList<>(purchases));
    }

    /** Keeps a finished purchase in the store's history. */
    public static void remember(String type, Purchase purchase) {
        if (!history.containsKey(type)) {
            history.put(type, new ArrayList<>());
        }
        history.get(type).add(purchase);
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    /** Answers the offered products among skuIds of the given type, on the main thread. */
    public void getSkuDetails(String type, List<String> skuIds, Callback<List<SkuDetails>> callback) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products) {
            if (details.getType().equals(type) && skuIds.contains(details.getSku())) {
                found.add(details);
            }
        }
        answer(callback, found);
    }

    /** Answers the remembered purchases of the given type, on the main thread. */
    public void getPurchaseHistory(String type, Callback<List<Purchase>> callback) {
        List<Purchase> found = history.get(type);
        answer(callback, found == null ? new ArrayList<>() : new ArrayList<>(found));
    }

    /**
     * A query made while disconnected fails; an answer that arrives after a disconnect is dropped.
     */
    private <T> void answer(final Callback<T> callback, final T result) {
        final boolean connectedAtCall = connected;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connectedAtCall) {
                callback.onError(new IllegalStateException("Billing service disconnected"));
            } else if (connected) {
                callback.onSuccess(result);
            }
        });
    }
}
