/*
 * Holds two separate checks: isSubscriber reads plan flags from the current user, while isActive
 * and isPaid test a purchase list from the billing library.
 */
package titan.booster.cleaner.system.fixer.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.model.User;

/**
 * Stateless static helpers.
 */
public class BillingHelper {

    /**
     * True while the current user holds any bought plan.
     */
    public static boolean isSubscriber() {
        User user = App.getCurrentUser();
        // Any one of the five flags makes the user a subscriber.
        return user.isStartBuy() || user.isBasicBuy() || user.isSuperBuy() || user.isOfferBuy()
                || user.isSuperTrialBuy();
    }

    /**
     * True when sku is among the purchases and paid; a pending one is not.
     */
    public static boolean isActive(String sku, List<Purchase> purchases) {
        // A null list counts as no purchases.
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            // Pending purchases fail isPaid and are skipped even when they list the sku.
            if (isPaid(purchase) && purchase.getSkus().contains(sku)) {
                return true;
            }
        }
        return false;
    }

    /** True when the purchase is paid, not pending. */
    public static boolean isPaid(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }
}
