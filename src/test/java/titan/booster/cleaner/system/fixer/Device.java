/*
 * Test helpers that reset static app and billing state between tests and shape what the emulated
 * device reports. Storage and RAM are set through Robolectric shadows, purchases are built from
 * billing JSON, and files of a given size are written to disk. Tests call fresh in their setup,
 * then any of the others, before they build an activity.
 */
package titan.booster.cleaner.system.fixer;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.android.billingclient.api.Purchase;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.flow.RxBillingFlow;

import org.json.JSONException;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import titan.booster.cleaner.system.fixer.app.App;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets the readings the emulated device reports: its data partition and its RAM.
 */
public final class Device {
    private Device() {
    }

    /**
     * Clears what the app and the billing stand-in keep in statics from an earlier test, and what
     * App.onCreate saved from that stale user.
     */
    public static void fresh() {
        // Clearing the current user and committing the cleared "user" preferences synchronously
        // means the next App start finds no stored user.
        App.setCurrentUser(null);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
        RxBillingImpl.setProducts(new ArrayList<>());
        RxBillingImpl.setPurchaseHistory("subs", new ArrayList<>());
        RxBillingImpl.setPurchaseHistory("inapp", new ArrayList<>());
        RxBillingFlow.setNextPurchase(null);
        // ButterKnife's debounce re-enables clicks from the main looper, which a test may end before.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field can't be found or set, fresh fails every test instead of leaving clicks
            // disabled.
            throw new IllegalStateException(e);
        }
    }

    /** A paid purchase of sku as the billing library reads it from the store. */
    public static Purchase purchase(String sku) {
        return purchase(sku, 1);
    }

    /** A purchase of sku that is not paid yet. */
    public static Purchase pendingPurchase(String sku) {
        return purchase(sku, 4);
    }

    private static Purchase purchase(String sku, int state) {
        try {
            // sku goes into the JSON unescaped, so a quote in it makes parsing fail, which
            // surfaces as IllegalArgumentException. The token is derived from sku, so two
            // purchases of one sku share a token.
            return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku
                    + "\",\"purchaseState\":" + state + "}", "");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A file of size bytes named name in dir. */
    public static File plant(File dir, String name, int size) throws IOException {
        // The result of mkdirs is not checked; if the directory can't be made, the stream
        // constructor throws.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes and replaces any file of the same name; a negative
            // size throws NegativeArraySizeException.
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Converts byte counts to 4096-byte blocks, dropping partial blocks, and sets free and
     * available blocks equal. Example: 64 GiB total and 16 GiB free register 16,777,216 and
     * 4,194,304 blocks. The int cast keeps totals below 2^31 blocks, about 8 TiB.
     */
    public static void storage(long totalBytes, long availableBytes) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (totalBytes / 4096),
                (int) (availableBytes / 4096), (int) (availableBytes / 4096));
    }

    /**
     * Only totalMem and availMem are set; the ActivityManager shadow then hands this info to every
     * caller.
     */
    public static void ram(long totalMem, long availMem) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMem;
        info.availMem = availMem;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
    }
}
