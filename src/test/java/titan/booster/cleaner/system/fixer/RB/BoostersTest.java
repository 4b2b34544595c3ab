/*
 * Runs the boost, fast-scan, cooler, battery-optimizer and task-manager screens under Robolectric.
 * FreeingActivityManager shadows the activity manager and records every process kill in its static
 * killed list. Each test starts from a fresh simulated device (64 GiB storage with 16 GiB free,
 * 4,000,000,000 bytes RAM with 1,500,000,000 free) with two installed packages that the boosts are
 * expected to end. Several screens store the hour they last ran in shared preferences. The tests
 * compare those stamps with the current hour and check that a second run in the same hour is sent
 * to AlreadyBoostedActivity.
 */
package titan.booster.cleaner.system.fixer.RB;

import android.app.ActivityManager;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import titan.booster.cleaner.system.fixer.AlreadyBoostedActivity;
import titan.booster.cleaner.system.fixer.BS.BSMain;
import titan.booster.cleaner.system.fixer.BS.BSResult;
import titan.booster.cleaner.system.fixer.BS.BsOptActi;
import titan.booster.cleaner.system.fixer.CD.CDMain;
import titan.booster.cleaner.system.fixer.Device;
import titan.booster.cleaner.system.fixer.FS.FSActivity;
import titan.booster.cleaner.system.fixer.FS.FSReport;
import titan.booster.cleaner.system.fixer.FreeingActivityManager;
import titan.booster.cleaner.system.fixer.MainActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.Rbwidget.RBWidgetActivity;
import titan.booster.cleaner.system.fixer.after.RBWidAfter;
import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;
import titan.booster.cleaner.system.fixer.ui.MemoryCleanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FreeingActivityManager.class)
public class BoostersTest {
    /**
     * Name of the shared preferences file that the screens write their hour stamps to; it equals
     * the app's package name.
     */
    private static final String PREFS = "titan.booster.cleaner.system.fixer";

    @Before
    public void setUp() {
        Device.fresh();
        Device.storage(64L << 30, 16L << 30);
        Device.ram(4_000_000_000L, 1_500_000_000L);
        // killed is static and outlives a single test, so it is cleared before each one. Otherwise
        // a test could pass on kills left by an earlier test.
        FreeingActivityManager.killed.clear();
        // Each installed package needs only a name. Together the two give the boosts something to
        // end.
        for (String app : new String[]{"com.example.game", "com.example.chat"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static String hourNow() {
        // Builds the hour stamp in the same yyyyMMddHH form the screens store, so at 2 pm the last
        // two digits are 14. It equals a stored stamp only while the clock stays within that hour.
        return DateFormat.format("yyyyMMddHH", new Date()).toString();
    }

    private static String stored(String key) {
        // Returns the empty string when the key was never written, so a screen that stored nothing
        // fails the hour comparison instead of throwing.
        return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    private static String next(Activity activity) {
        // Pops the oldest intent the activity started and returns its class name. It throws a
        // NullPointerException if the activity started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs a boost screen through its progress and returns the screen it ends at. */
    private static String boostEndsAt(Intent intent, Class<? extends RBProActi> type) {
        // The intent is handed to the activity at creation, so extras such as fromfstoRB are
        // visible to it. Five seconds of clock let the progress run to its end, after which the
        // screen must be finishing and both installed packages must have been ended.
        RBProActi boost = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(boost.isFinishing());
        assertTrue(FreeingActivityManager.killed.containsAll(Arrays.asList("com.example.game", "com.example.chat")));
        return next(boost);
    }

    @Test
    public void boostEndsBackgroundAppsAndReportsWhatWasFreed() {
        // RBActivity's boost button does its work during the click, so no looper idling is needed
        // before reading the kills and the result texts.
        RBActivity rb = Robolectric.buildActivity(RBActivity.class).setup().get();
        rb.findViewById(R.id.btn_boost_rb).performClick();
        assertTrue(FreeingActivityManager.killed.containsAll(Arrays.asList("com.example.game", "com.example.chat")));
        // The app's own package must never be among the packages ended.
        assertTrue(!FreeingActivityManager.killed.contains(rb.getPackageName()));
        assertEquals("Freed: 200 MB", ((TextView) rb.findViewById(R.id.tx_result_rb)).getText().toString());
        assertEquals("Free: 1.70 GB", ((TextView) rb.findViewById(R.id.tx_ram_free_rb)).getText().toString());
    }

    private static File plantJunk() throws IOException {
        // Plants junk of sizes 4,000 under Download on external storage and 6,000 in the app's
        // cache directory. Only the cache file is returned, and its existence afterwards tells
        // whether a clean ran.
        Device.plant(new File(Environment.getExternalStorageDirectory(), "Download"), "partial.tmp", 4000);
        return Device.plant(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs.bin", 6000);
    }

    @Test
    public void fastScanBoostsCleansTheJunkThenReportsWhatItCleanedAndWithinTheHourIsAlreadyDone() throws IOException {
        File junk = plantJunk();
        JunkCleanActivity.jnkString = "3.00 kB"; // left by an earlier manual clean
        FSActivity fs = Robolectric.buildActivity(FSActivity.class).setup().get();
        // FSActivity starts the boost on creation, tagging the intent with fromfstoRB = "FS". With
        // that tag the boost cleans the junk and ends at FSReport; the next test shows that
        // without the tag neither happens.
        Intent boost = shadowOf(fs).getNextStartedActivity();
        assertEquals("FS", boost.getStringExtra("fromfstoRB"));
        assertEquals(FSReport.class.getName(), boostEndsAt(boost, RBProActi.class));
        assertFalse(junk.exists());

        FSReport report = Robolectric.buildActivity(FSReport.class).setup().get();
        // 10.00 kB is 4,000 + 6,000 bytes in decimal kilobytes. The report therefore shows what
        // this run cleaned, not the 3.00 kB left in JunkCleanActivity.jnkString.
        assertEquals("10.00 kB " + report.getString(R.string.junk_cleaned),
                ((TextView) report.findViewById(R.id.tx_jnk_fsr_titan)).getText().toString());
        // The report stores its hour under cfdateFSR, so a second FSActivity in the same hour
        // skips the boost and opens AlreadyBoostedActivity.
        assertEquals(hourNow(), stored("cfdateFSR"));
        FSActivity again = Robolectric.buildActivity(FSActivity.class).setup().get();
        assertEquals(AlreadyBoostedActivity.class.getName(), next(again));
    }

    @Test
    public void boostAndQuickBoostWithoutTheFastScanEndAtTheBoostResultAndCleanNoJunk() throws IOException {
        File junk = plantJunk();
        // An empty intent carries no fromfstoRB, so both the full boost and its widget subclass
        // end at RBWidAfter and the planted cache file survives.
        assertEquals(RBWidAfter.class.getName(), boostEndsAt(new Intent(), RBProActi.class));
        assertEquals(RBWidAfter.class.getName(), boostEndsAt(new Intent(), RBWidgetActivity.class));
        assertTrue(junk.exists());
    }

    @Test
    public void coolerStoresItsHourAndTheToolsTileThenSaysAlreadyDone() {
        CDMain cd = Robolectric.buildActivity(CDMain.class).setup().get();
        // The cooler ends background apps and stores its hour under CDdatelabel, and the main
        // screen's cooler tile reads that stamp.
        cd.findViewById(R.id.btn_cool_cd).performClick();
        assertTrue(FreeingActivityManager.killed.contains("com.example.game"));
        assertEquals(hourNow(), stored("CDdatelabel"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llTools).performClick();
        // Two seconds of clock pass the tile's debounce before the tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.findViewById(R.id.btn_cd_fragto).performClick();
        assertEquals(AlreadyBoostedActivity.class.getName(), next(main));
    }

    @Test
    public void batteryOptimizerShowsTheBatteryStoresItsHourOpensTheResultAndBSMainThenSaysAlreadyDone() {
        // "level" and "temperature" are the values of BatteryManager.EXTRA_LEVEL and
        // EXTRA_TEMPERATURE, so 315 tenths of a degree show as 31 °C. The broadcast is sticky and
        // sent before BSMain exists, so the screen receives it when it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("temperature", 315));
        BSMain bs = Robolectric.buildActivity(BSMain.class).setup().get();
        assertEquals("80 %", ((TextView) bs.findViewById(R.id.text_battery_percentage_saver)).getText().toString());
        assertEquals(bs.getString(R.string.textTemperature) + "31 °C",
                ((TextView) bs.findViewById(R.id.txt_battery_temp_saver)).getText().toString());
        // The optimize button is debounced, so the clock advances before each tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        bs.findViewById(R.id.btn_optimize_saver).performClick();
        Intent optimize = shadowOf(bs).getNextStartedActivity();
        assertEquals(BsOptActi.class.getName(), optimize.getComponent().getClassName());
        // BsOptActi extends RBProActi, so the same progress run applies to it. It ends at BSResult
        // and stores its hour under BSAlreadEntry.
        assertEquals(BSResult.class.getName(), boostEndsAt(optimize, BsOptActi.class));
        assertEquals(hourNow(), stored("BSAlreadEntry"));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        bs.findViewById(R.id.btn_optimize_saver).performClick();
        assertEquals(AlreadyBoostedActivity.class.getName(), next(bs));
    }

    @Test
    public void batteryResultShowsTheRowsOfWhatIsOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each network and Bluetooth state is checked on a newly built BSResult. A connected
        // mobile network with Bluetooth off shows only the mobile-data row.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BSResult result = Robolectric.buildActivity(BSResult.class).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.layout_wifi_psr_titan).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_mobiledata_psr_titan).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.layout_bluetooth_psr_titan).getVisibility());

        // A connected Wi-Fi network with Bluetooth on shows the Wi-Fi and Bluetooth rows and hides
        // the mobile-data row.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        result = Robolectric.buildActivity(BSResult.class).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_wifi_psr_titan).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.layout_mobiledata_psr_titan).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_bluetooth_psr_titan).getVisibility());
    }

    @Test
    public void batteryStatusFollowsMemoryAndBluetooth() {
        // With Bluetooth off and 1.5 of 4 GB free the status is "Excellent". Turning Bluetooth on,
        // or dropping free memory to 0.5 GB with Bluetooth off, each gives "Fast Draining".
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("Excellent", status());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals("Fast Draining", status());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Device.ram changes the simulated memory mid-test. status() builds a new BSMain on every
        // call, so each call reads the current figures.
        Device.ram(4_000_000_000L, 500_000_000L);
        assertEquals("Fast Draining", status());
    }

    private static String status() {
        BSMain bs = Robolectric.buildActivity(BSMain.class).setup().get();
        return ((TextView) bs.findViewById(R.id.txt_battery_status_saver)).getText().toString();
    }

    @Test
    public void taskManagerListsTheRunningProcessesAndClearsThem() {
        // The arguments are process name, pid and package list. Pids 300 and 200 tell the two
        // processes apart for the shadow.
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("com.example.game", 300, new String[]{"com.example.game"});
        ActivityManager.RunningAppProcessInfo chat = new ActivityManager.RunningAppProcessInfo("com.example.chat", 200, new String[]{"com.example.chat"});
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(game, chat));
        MemoryCleanActivity tasks = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        ListView list = tasks.findViewById(R.id.list);
        // The adapter holds one row besides the two processes. That row is at index 0, so the game
        // is at index 1, and it is the row left after clearing.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("com.example.game  315 MB", list.getAdapter().getItem(1));
        assertEquals("524 MB", ((TextView) tasks.findViewById(R.id.total_size)).getText().toString());

        tasks.findViewById(R.id.clear).performClick();
        // Kills follow list order, game before chat. The list is compared as a whole, so no other
        // package may be ended.
        assertEquals(Arrays.asList("com.example.game", "com.example.chat"), FreeingActivityManager.killed);
        // After clearing, only the non-process row remains and the total falls to "0 B".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("0 B", ((TextView) tasks.findViewById(R.id.total_size)).getText().toString());
    }

    @Test
    public void boostResultShortcutsOpenTheirScreens() {
        // The two arrays are parallel: buttons[i] must open screens[i].
        int[] buttons = {R.id.btn_bs_rbwidg, R.id.btn_cc_rbwidg, R.id.btn_cd_rbwidg, R.id.btn_home_rbwidg, R.id.btn_power_rbwidg};
        // The home shortcut opens the repair check, the MainActivity that RBWidAfter imports.
        Class<?>[] screens = {BsOptActi.class, JunkCleanActivity.class, CDMain.class,
                titan.booster.cleaner.system.fixer.fixsystem.pro.MainActivity.class, RBActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each shortcut finishes its RBWidAfter, so every tap gets a newly built screen, with
            // two seconds of clock run before the tap.
            RBWidAfter after = Robolectric.buildActivity(RBWidAfter.class).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            after.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(after));
            assertTrue(after.isFinishing());
        }
        RBWidAfter after = Robolectric.buildActivity(RBWidAfter.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The finish button only closes the screen, so no next screen is checked.
        after.findViewById(R.id.btn_finish_rbwidg).performClick();
        assertTrue(after.isFinishing());
    }
}
