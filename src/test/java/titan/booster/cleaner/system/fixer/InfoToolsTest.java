/*
 * Tests the information and utility screens: battery, device info, app manager, APK backup and
 * sharing, data-usage shortcuts, the smart tiles, wallpaper, support, tutorial and widget hints.
 * setUp resets static state and fixes the device at 64 GiB of storage with 16 GiB free and
 * 4,000,000,000 bytes of RAM with 1,500,000,000 available, which keeps the expected strings exact.
 * Apps are installed as real APK files plus PackageManager entries, and activities are driven
 * through clicks and lifecycle controllers. Results are read from started intents, toasts, view
 * text and files written to external storage.
 */
package titan.booster.cleaner.system.fixer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import titan.booster.cleaner.system.fixer.BS.BSMain;
import titan.booster.cleaner.system.fixer.BS.BSResult;
import titan.booster.cleaner.system.fixer.Battery.BatteryActivity;
import titan.booster.cleaner.system.fixer.CC.CCjActivity;
import titan.booster.cleaner.system.fixer.DT.DTMain;
import titan.booster.cleaner.system.fixer.FS.FSReport;
import titan.booster.cleaner.system.fixer.RB.RBActivity;
import titan.booster.cleaner.system.fixer.activity.SupportActivity;
import titan.booster.cleaner.system.fixer.appshare.AppShareMain;
import titan.booster.cleaner.system.fixer.appshare.ListAdapter;
import titan.booster.cleaner.system.fixer.dinfo.DInfoActivity;
import titan.booster.cleaner.system.fixer.meminfo.SdcardMemory;
import titan.booster.cleaner.system.fixer.smart.BatteryUsageSmartActiviry;
import titan.booster.cleaner.system.fixer.smart.NetworkLimitSmartActivity;
import titan.booster.cleaner.system.fixer.smart.SmartActivity;
import titan.booster.cleaner.system.fixer.tutorial.TutorialActivity;
import titan.booster.cleaner.system.fixer.ui.ApMActivity;
import titan.booster.cleaner.system.fixer.wallpaperadviser.WallpaperAdviserActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoToolsTest {

    @Before
    public void setUp() {
        Device.fresh();
        // 64 << 30 is 68,719,476,736 bytes and 16 << 30 is 17,179,869,184.
        Device.storage(64L << 30, 16L << 30);
        Device.ram(4_000_000_000L, 1_500_000_000L);
    }

    /**
     * The view must be a TextView, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Removes the next started intent and returns it, so consecutive calls return consecutive
     * starts and then null once none are left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Installs an app whose APK holds the given bytes. */
    private static PackageInfo install(String name, byte[] apk) throws IOException {
        // The APK file is written first, so code that reads sourceDir finds these exact bytes;
        // installing the same name twice overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = file.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void batteryInfoFollowsTheBroadcast() {
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // The values arrive through a battery-changed broadcast that the activity must receive;
        // idling the main looper delivers it before the text is read.
        battery.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        ShadowLooper.idleMainLooper();
        assertEquals("Level: 64 %", text(battery, R.id.tx_level_battery));
        assertEquals("Status: Charging", text(battery, R.id.tx_status_battery));
        assertEquals("Health: Overheat", text(battery, R.id.tx_health_battery));
        assertEquals("Power source: USB", text(battery, R.id.tx_plug_battery));
        assertEquals("Voltage: 4123 mV", text(battery, R.id.tx_voltage_battery));
        // Temperature arrives in tenths of a degree, so 315 becomes 31.5.
        assertEquals("Temperature: 31.5 \u00b0C", text(battery, R.id.tx_temp_battery));
        assertEquals("Technology: Li-ion", text(battery, R.id.tx_technology_battery));
    }

    @Test
    public void deviceInfoShowsTheDevicesValues() {
        DInfoActivity info = Robolectric.buildActivity(DInfoActivity.class).setup().get();
        assertEquals("Model: " + android.os.Build.MODEL, text(info, R.id.tx_model_dinfo));
        // Both figures are decimal gigabytes: 4,000,000,000 / 1e9 shows 4.00, and 68,719,476,736 /
        // 1e9 shows 68.72.
        assertEquals("RAM: 4.00 GB", text(info, R.id.tx_ram_dinfo));
        assertEquals("Storage 68.72 GB", text(info, R.id.tx_storage_dinfo));
        // 64 GiB of shared storage in 4096-byte blocks, 16 GiB of it free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 << 20, 4 << 20, 4 << 20);
        // Used space is total minus free, 64 GiB minus 16 GiB = 48 GiB, checked to within 1e6
        // bytes.
        assertEquals(48L << 30, SdcardMemory.getSdcardUsedSpace(), 1e6);
    }

    @Test
    public void appManagerListsTheAppsAsksToUninstallOneAndDropsItOnceGone() throws IOException {
        install("com.example.game", new byte[1]);
        // The controller is kept so the screen can later go through a leave-and-return cycle.
        ActivityController<ApMActivity> controller = Robolectric.buildActivity(ApMActivity.class).setup();
        ApMActivity manager = controller.get();
        ListView list = manager.findViewById(R.id.list_apm);
        assertEquals(1, list.getAdapter().getCount());
        // A null view is passed; the click is identified only by position 0.
        list.performItemClick(null, 0, 0);
        Intent uninstall = next(manager);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());

        shadowOf(manager.getPackageManager()).removePackage("com.example.game");
        // Leaving and coming back through restart and resume must reload the list, so the removed
        // app drops out without the activity being rebuilt.
        controller.pause().stop().restart().resume();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void backupCopiesTheChosenAppsAndARowOpensAndSharesItsApp() throws IOException {
        install("com.example.game", new byte[]{1, 2, 3});
        install("com.example.chat", new byte[]{4, 5});
        AppShareMain share = Robolectric.buildActivity(AppShareMain.class).setup().get();
        ListView list = share.findViewById(R.id.list_app_share);
        // The list order is not fixed, so the chat app's position is looked up instead of assumed.
        int chat = ((PackageInfo) list.getAdapter().getItem(0)).packageName.equals("com.example.chat") ? 0 : 1;
        // One click on chat selects it; two clicks on the game select and then deselect it, which
        // leaves one entry in the static selection.
        list.performItemClick(null, chat, 0);
        list.performItemClick(null, 1 - chat, 0);
        list.performItemClick(null, 1 - chat, 0);
        assertEquals(1, AppShareMain.itemList.size());
        share.findViewById(R.id.btn_backup_share).performClick();
        File backups = new File(Environment.getExternalStorageDirectory(), "AppBackup");
        // The copied file must match the bytes install wrote for the chat app and must be named
        // after its package inside AppBackup.
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(backups, "com.example.chat.apk").toPath()));
        assertTrue(!new File(backups, "com.example.game.apk").exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("APKs backed up: 1"));

        // Lays out the list rows so the row at the chat position exists as a child; with both rows
        // visible from the top, child index equals position.
        ShadowLooper.idleMainLooper();
        list.getChildAt(chat).findViewById(R.id.overflow_in_li).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the menu item, because no tap on a popup
        // item is simulated.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.share));
        Intent chooser = next(share);
        // The share intent is wrapped in a chooser, so the real intent is read from its extra.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.chat", sent.getStringExtra(Intent.EXTRA_TEXT));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.chat");
        // Registers a launcher activity for the chat package so that opening it resolves to a
        // component; the anonymous subclass only sets activityInfo inline.
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "com.example.chat";
            activityInfo.name = "com.example.chat.Main";
        }});
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.open));
        assertEquals("com.example.chat", next(share).getComponent().getPackageName());
    }

    @Test
    public void backupListKeepsEachRowsCheckboxAtItsIndexWhenItJumpsAhead() throws IOException {
        // Sixty rows are more than fit on screen, so setSelection(40) moves the list far ahead and
        // its rows are recycled.
        for (int k = 0; k < 60; k++) {
            install("com.example.app" + k, new byte[1]);
        }
        AppShareMain share = Robolectric.buildActivity(AppShareMain.class).setup().get();
        ListView list = share.findViewById(R.id.list_app_share);
        list.setSelection(40);
        ShadowLooper.idleMainLooper();
        // The checkbox in the first visible row must be the one the adapter stored at that row's
        // position; a list shifted by recycling fails here.
        assertSame(list.getChildAt(0).findViewById(R.id.select),
                ((ListAdapter) list.getAdapter()).getCheckbox().get(list.getFirstVisiblePosition()));
    }

    @Test
    public void dataUsageShortcutsSayWhenTheDeviceHasNoSuchSettingsScreen() {
        // Makes startActivity throw when no activity resolves the intent, as on a device without
        // the data-usage settings screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NetworkLimitSmartActivity limit = Robolectric.buildActivity(NetworkLimitSmartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The two-second idle keeps this click clear of any debounce.
        limit.findViewById(R.id.btn_net_limit_smart_titan).performClick();
        BSResult result = Robolectric.buildActivity(BSResult.class).setup().get();
        result.findViewById(R.id.btn_mobile_data_psr_titan).performClick();
        Robolectric.buildActivity(FSReport.class).setup().get().findViewById(R.id.btn_mobiledata_fsr).performClick();
        // Each of the three shortcuts must catch the failure and show one toast, and the last one
        // reads settings_screen_missing.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(limit.getString(R.string.settings_screen_missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smartTilesOpenTheirScreens() {
        SmartActivity smart = Robolectric.buildActivity(SmartActivity.class).setup().get();
        // tiles and screens are parallel arrays; two of the tiles lead to the same app manager
        // screen.
        int[] tiles = {R.id.btn_ly_ds_smarty, R.id.btn_ly_lock_smarty, R.id.btn_ly_wallp_smarty, R.id.btn_ly_batteryperc_smarty,
                R.id.btn_ly_limit_smarty, R.id.btn_ly_cc_smarty, R.id.btn_ly_backup_smarty, R.id.btn_ly_testing_smarty,
                R.id.btn_ly_rb_smarty, R.id.btn_ly_ps_smarty};
        Class<?>[] screens = {ApMActivity.class, WallpaperAdviserActivity.class, ApMActivity.class, BatteryUsageSmartActiviry.class,
                NetworkLimitSmartActivity.class, CCjActivity.class, AppShareMain.class, DTMain.class, RBActivity.class, BSMain.class};
        for (int i = 0; i < tiles.length; i++) {
            // Idles before each click so the debounce from the previous tile has lapsed.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            smart.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), next(smart).getComponent().getClassName());
        }
    }

    @Test
    public void wallpaperSupportTutorialAndWidgetsDoTheirWork() {
        WallpaperAdviserActivity wallpaper = Robolectric.buildActivity(WallpaperAdviserActivity.class).setup().get();
        wallpaper.findViewById(R.id.btn_set_wallpaper).performClick();
        // The button starts a chooser, and the intent it wraps must ask for a wallpaper picker.
        Intent picker = next(wallpaper).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SET_WALLPAPER, picker.getAction());

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        ((EditText) support.findViewById(R.id.et_message_support)).setText("The cleaner froze");
        support.findViewById(R.id.btn_send_support).performClick();
        // The mail intent is wrapped in a chooser too; its recipient is the scheme-specific part
        // of the mailto data, and the typed message goes into the text extra.
        Intent email = next(support).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("feedback@mail.example", email.getData().getSchemeSpecificPart());
        assertEquals("The cleaner froze", email.getStringExtra(Intent.EXTRA_TEXT));

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.btn_close_tutorial).performClick();
        // Closing must finish the tutorial.
        assertTrue(tutorial.isFinishing());

        WidgetsTellActivity widgets = Robolectric.buildActivity(WidgetsTellActivity.class).setup().get();
        widgets.findViewById(R.id.btn_booster_widget_tell).performClick();
        Toast toast = ShadowToast.getLatestToast();
        // The toast must carry the custom layout instead of the default text view.
        assertNotNull(toast.getView().findViewById(R.id.custom_toast_layout_widget_cleaner));
    }
}
