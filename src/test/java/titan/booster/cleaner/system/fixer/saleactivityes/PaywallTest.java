/*
 * Robolectric tests of the paywall screens PurchaseActivity, OfferActivity and TrialActivity, and
 * of the purchase-history check that MainActivity runs. setUp gives the billing client five
 * subscription products, and each screen's prices come from their micros.
 * RxBillingFlow.setNextPurchase sets the purchase that the next buy returns. RxBillingImpl posts
 * its billing answers to the main looper, so each test idles that looper after building a screen
 * and after each click, before it asserts. Saved flags are checked through stored(), which reads
 * the user back again.
 */
package titan.booster.cleaner.system.fixer.saleactivityes;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.flow.RxBillingFlow;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import titan.booster.cleaner.system.fixer.Device;
import titan.booster.cleaner.system.fixer.MainActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    /**
     * Builds a subscription SkuDetails from JSON. The price field is only "$", so screen texts
     * such as "4.99 usd" can only come from price_amount_micros and price_currency_code; 4_990_000
     * micros is 4.99 dollars.
     */
    private static SkuDetails sub(String sku, long micros) throws JSONException {
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"$\",\"price_amount_micros\":"
                + micros + ",\"price_currency_code\":\"USD\",\"title\":\"t\",\"description\":\"d\"}");
    }

    @Before
    public void setUp() throws JSONException {
        // Pins the default locale so that number formatting uses the dot decimals in the expected
        // strings; under a locale such as German, 4.99 could format as 4,99.
        Locale.setDefault(Locale.US);
        Device.fresh();
        Device.storage(64L << 30, 16L << 30);
        Device.ram(4_000_000_000L, 1_500_000_000L);
        // Every paywall test sees these five products. RxBillingImpl.getSkuDetails returns only
        // products whose type matches the query and whose sku is among the ids asked for, so a
        // screen that asks for any other id gets nothing.
        RxBillingImpl.setProducts(Arrays.asList(sub("subscribe_week", 4_990_000), sub("subscribe_month", 9_990_000),
                sub("subscribe_year", 29_990_000), sub("subscribe_offer", 45_000_000), sub("subscribe_year_trial", 29_990_000)));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user as stored, read back the way the app reads it after a restart. */
    private static User stored() {
        App.setCurrentUser(null);
        return App.getCurrentUser();
    }

    @Test
    public void purchaseScreenShowsEachPlanFromTheStoreProducts() {
        org.robolectric.android.controller.ActivityController<PurchaseActivity> controller =
                Robolectric.buildActivity(PurchaseActivity.class).create();
        PurchaseActivity pro = controller.get();
        // After create alone, no billing answer has been delivered, because answers are posted to
        // the main looper and have not run yet; so the progress overlay still shows.
        assertEquals(View.VISIBLE, pro.findViewById(R.id.flProgressBar).getVisibility());
        controller.start().resume().visible();
        // Runs the posted billing answers. The query must have been made after connect, or
        // RxBillingImpl answers with a disconnected error instead of the products.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, pro.findViewById(R.id.flProgressBar).getVisibility());
        assertEquals("4.99 usd weekly", text(pro, R.id.tvStart));
        // The crossed-out big prices fit the plan price divided by 0.75 and rounded to cents: 4.99
        // / 0.75 = 6.653 gives 6.65, 9.99 / 0.75 = 13.32, and 29.99 / 0.75 = 39.987 gives 39.99.
        assertEquals("6.65 usd weekly", text(pro, R.id.tvStartBigPrice));
        assertEquals("9.99 usd monthly", text(pro, R.id.tvBasic));
        // The per-week figures fit the monthly price over 4 weeks (9.99 / 4 = 2.4975, shown as
        // 2.50) and the yearly price over 52 weeks (29.99 / 52 = 0.5767, shown as 0.58).
        assertEquals("2.50 usd weekly", text(pro, R.id.tvBasicPerWeek));
        assertEquals("13.32 usd monthly", text(pro, R.id.tvBasicBigPrice));
        assertEquals("29.99 usd annually", text(pro, R.id.tvSuper));
        assertEquals("0.58 usd weekly", text(pro, R.id.tvSuperPerWeek));
        assertEquals("39.99 usd annually", text(pro, R.id.tvSuperBigPrice));
        // The old annual price is struck through by a flag on its paint, not by anything in its
        // text.
        assertTrue((((TextView) pro.findViewById(R.id.tvSuperBigPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(text(pro, R.id.yearDescr).contains("29.99 usd annually"));
    }

    @Test
    public void aPaidBuySetsTheFlagSavesAndCloses() {
        PurchaseActivity pro = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // setup runs the whole lifecycle, and idling delivers the products before the plan row is
        // clicked.
        ShadowLooper.idleMainLooper();
        // The year row buys subscribe_year, and a paid result must both finish the screen and save
        // the super flag.
        RxBillingFlow.setNextPurchase(Device.purchase("subscribe_year"));
        pro.findViewById(R.id.llSuper).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(pro.isFinishing());
        assertTrue(stored().isSuperBuy());
    }

    @Test
    public void anUnpaidBuySetsNothingAndStays() {
        PurchaseActivity pro = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // No purchase is set, so the buy returns nothing paid: the screen stays open and the basic
        // flag stays unsaved.
        pro.findViewById(R.id.llBasic).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(pro.isFinishing());
        assertFalse(stored().isBasicBuy());
    }

    @Test
    public void aPendingBuySetsNothingAndStays() {
        PurchaseActivity pro = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // A purchase that is still pending counts as unpaid, so it must neither set the flag nor
        // close the screen.
        RxBillingFlow.setNextPurchase(Device.pendingPurchase("subscribe_year"));
        pro.findViewById(R.id.llSuper).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(pro.isFinishing());
        assertFalse(stored().isSuperBuy());
    }

    @Test
    public void backLeavesDirectlyOnFirstLaunchAndOffersTheSaleAfter() {
        PurchaseActivity first = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // A fresh user is on first launch, so back closes the screen without starting another one.
        first.findViewById(R.id.ibBack).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Closing the screen ends the first launch; from then on back shows the offer once.
        Robolectric.buildActivity(PurchaseActivity.class).setup().destroy();
        assertFalse(stored().isFirstLaunch());
        PurchaseActivity later = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Back now starts OfferActivity, finishes this screen and saves the fact that the offer
        // was shown.
        later.findViewById(R.id.ibBack).performClick();
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(later.isFinishing());
        assertTrue(stored().isOfferShow());
    }

    @Test
    public void offerShowsItsPriceAndItsBuySetsTheOfferFlag() {
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // 45,000,000 micros is 45.00. 45 / 52 = 0.865 shows as 0.87, and the old price fits 45 /
        // 0.9 = 50.00.
        assertEquals("45.00 usd annually", text(offer, R.id.tvPrice));
        assertEquals("0.87 usd weekly", text(offer, R.id.tvWeek));
        assertEquals("50.00 usd annually", text(offer, R.id.tvOldPrice));
        // Back does not close the offer screen.
        offer.onBackPressed();
        assertFalse(offer.isFinishing());

        RxBillingFlow.setNextPurchase(Device.purchase("subscribe_offer"));
        offer.findViewById(R.id.buttonBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(offer.isFinishing());
        assertTrue(stored().isOfferBuy());
    }

    @Test
    public void trialShowsItsPriceAndItsBuySetsTheTrialFlag() {
        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The trial screen shows the same figures as the yearly plan on PurchaseActivity.
        assertEquals("29.99 usd annually", text(trial, R.id.tvPrice));
        assertEquals("0.58 usd weekly", text(trial, R.id.tvPricePerWeek));
        assertEquals("39.99 usd annually", text(trial, R.id.tvOldPrice));

        // No purchase is set yet, so the trial button buys nothing and the screen stays; the
        // purchase set afterwards goes to the subscribe button.
        trial.findViewById(R.id.buttonTrial).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(trial.isFinishing());
        RxBillingFlow.setNextPurchase(Device.purchase("subscribe_year_trial"));
        trial.findViewById(R.id.buttonSubscribe).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(trial.isFinishing());
        assertTrue(stored().isSuperTrialBuy());
    }

    @Test
    public void historyOfTheStoreSetsThePaidSubscriptionNotAPendingOneAndHidesTheBanner() {
        // The history holds a pending weekly purchase and a paid monthly one. Only the paid one
        // may set its flag, so basic is set and start is not.
        RxBillingImpl.setPurchaseHistory("subs", Arrays.asList(Device.pendingPurchase("subscribe_week"),
                Device.purchase("subscribe_month")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling delivers the posted history answer before the flags and the banner are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(stored().isBasicBuy());
        assertFalse(stored().isStartBuy());
        assertEquals(View.GONE, ((LinearLayout) main.findViewById(R.id.flBanner)).getVisibility());
    }

    @Test
    public void aBillingErrorShowsTheErrorAndItsBackClosesTheScreen() {
        // Only create runs, and the error is passed in directly rather than coming through the
        // billing client.
        PurchaseActivity pro = Robolectric.buildActivity(PurchaseActivity.class).create().get();
        pro.onErrorBilling(new IllegalStateException("Billing service disconnected"));
        // Runs the work that the error posted to the main looper, before the snackbar's action
        // view is looked up.
        ShadowLooper.idleMainLooper();
        View action = pro.findViewById(com.google.android.material.R.id.snackbar_action);
        // The snackbar action shown for a billing error closes the screen.
        action.performClick();
        assertTrue(pro.isFinishing());
    }
}
