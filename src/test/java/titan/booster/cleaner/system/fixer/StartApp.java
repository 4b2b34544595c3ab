/*
 * start() sizes the simulated device from the host and then feeds one or more intents to show().
 * show() builds each activity in turn from the intent the previous one started. It then hands the
 * last screen's decor view to printTexts() and draws it into a bitmap.
 */
package titan.booster.cleaner.system.fixer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app as Android does (the application, then the
 * manifest's launcher activity, and each screen it opens by itself), on a device that reports this
 * machine's disk and memory. Prints the texts of the screen it reaches and saves its screenshot
 * to target/screenshots/start.png. With -Dscreen=NAME[,NAME...] (classes under the app's package,
 * such as saleactivityes.PurchaseActivity) it starts those screens instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host root file system's total and usable bytes become the device's storage sizes.
        File disk = new File("/");
        Device.storage(disk.getTotalSpace(), disk.getUsableSpace());
        long totalKb = 0;
        long availKb = 0;
        // /proc/meminfo lines look like "MemTotal: 16384 kB", with the key first and the size in
        // kibibytes second; hence the multiply by 1024. A missing key leaves its size at 0, and
        // reading the file needs a Linux host.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            String[] f = line.split("\\s+");
            if (f[0].equals("MemTotal:")) totalKb = Long.parseLong(f[1]);
            if (f[0].equals("MemAvailable:")) availKb = Long.parseLong(f[1]);
        }
        Device.ram(totalKb * 1024, availKb * 1024);

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String screens = System.getProperty("screen");
        // Without -Dscreen, the package manager's launch intent is used. Otherwise each
        // comma-separated name becomes an explicit intent for pkg + "." + name, and its screenshot
        // is named after it.
        if (screens == null) {
            show(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg), "start");
        } else {
            for (String name : screens.split(",")) {
                show(new Intent().setClassName(pkg, pkg + "." + name), name);
            }
        }
    }

    /** Starts intent and each screen it opens by itself, then prints and saves the last one. */
    private static void show(Intent intent, String shotName) throws Exception {
        Activity screen = null;
        // The loop stops at the first screen that starts nothing, or whose next intent names no
        // component, such as a chooser or a permission request. screen is then the last activity
        // built.
        while (intent != null && intent.getComponent() != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Started " + type.getName());
            // Fifteen seconds of clock let delayed transitions fire before the next started intent
            // is read.
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getClass().getName() + " shows:");
        printTexts(root);

        // Native graphics mode makes draw() render real pixels. The bitmap takes the decor view's
        // laid-out size, which the w360dp-h640dp-xhdpi qualifiers determine.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + shotName + ".png");
        // mkdirs() creates target/screenshots relative to the working directory.
        // try-with-resources closes the stream even if compress fails.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so returning here skips every text under it.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses print too, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
