/*
 * Drives the main screen under Robolectric on a simulated device with 64 GiB of storage (16 GiB
 * free) and 4,000,000,000 bytes of RAM (1,500,000,000 free). The tests check that the three tabs
 * switch pages, that the home figures come from that device, and that each tile, drawer item and
 * menu item starts the expected screen. Each test calls start() first, which builds the activity
 * and drains the main looper. click() then advances the clock before each tap and reads the intent
 * the tap recorded. Subscription state is set before start() so it is in place when the screen is
 * created.
 */
package titan.booster.cleaner.system.fixer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import titan.booster.cleaner.system.fixer.Antivirus.ScanProgress;
import titan.booster.cleaner.system.fixer.BS.BSMain;
import titan.booster.cleaner.system.fixer.Battery.BatteryActivity;
import titan.booster.cleaner.system.fixer.CC.CCjActivity;
import titan.booster.cleaner.system.fixer.CD.CDMain;
import titan.booster.cleaner.system.fixer.DT.DTMain;
import titan.booster.cleaner.system.fixer.FS.FSActivity;
import titan.booster.cleaner.system.fixer.RB.RBActivity;
import titan.booster.cleaner.system.fixer.RB.RBProActi;
import titan.booster.cleaner.system.fixer.activity.SupportActivity;
import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.appshare.AppShareMain;
import titan.booster.cleaner.system.fixer.dinfo.DInfoActivity;
import titan.booster.cleaner.system.fixer.permission.manager.PermissionActivity;
import titan.booster.cleaner.system.fixer.saleactivityes.PurchaseActivity;
import titan.booster.cleaner.system.fixer.smart.NetworkLimitSmartActivity;
import titan.booster.cleaner.system.fixer.smart.SmartActivity;
import titan.booster.cleaner.system.fixer.ui.ApMActivity;
import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;
import titan.booster.cleaner.system.fixer.ui.MemoryCleanActivity;
import titan.booster.cleaner.system.fixer.ui.view.SettingsActivity;
import titan.booster.cleaner.system.fixer.wallpaperadviser.WallpaperAdviserActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity under test. start() sets it and click() and assertOpens() read it, so those
     * helpers need start() to have run first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Device.fresh() runs before the sizes are set, so every test begins from the same
        // simulated device. 64L << 30 is 64 GiB (68,719,476,736 bytes) and 16L << 30 is 16 GiB.
        Device.fresh();
        Device.storage(64L << 30, 16L << 30);
        Device.ram(4_000_000_000L, 1_500_000_000L);
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume. Idling afterwards runs
        // whatever it posted to the main looper, so views filled in by posted work already hold
        // their values when a test reads them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Clicks a view past the tiles' one-second debounce and returns the screen it started. */
    private Intent click(int id) {
        // Two seconds of looper clock also run any delayed tasks that fall due in that time, not
        // only the debounce window since the previous tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.findViewById(id).performClick();
        // getNextStartedActivity() pops the oldest recorded start, so each click consumes exactly
        // one intent. It returns null if the tap started nothing, and assertOpens would then fail
        // on getComponent() rather than on the assertion.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(int id, Class<? extends Activity> screen) {
        Intent intent = click(id);
        // The tile's resource entry name is the assertion message, so a failure names the tile
        // that opened the wrong screen.
        assertEquals(main.getResources().getResourceEntryName(id), screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void tabClickShowsItsPageAndMarksItsTab() {
        start();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewpager);
        int white = main.getResources().getColor(R.color.white);
        int off = main.getResources().getColor(R.color.disable_tab_layout);

        // Page indexes are Home 0, Tools 1 and Manager 2. The selected tab shows its underline
        // view and a white title; the other tabs hide the underline and use the disabled colour.
        main.findViewById(R.id.llManager).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewManager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewHome).getVisibility());
        assertEquals(white, ((TextView) main.findViewById(R.id.tvManager)).getCurrentTextColor());
        assertEquals(off, ((TextView) main.findViewById(R.id.tvHome)).getCurrentTextColor());

        main.findViewById(R.id.llTools).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewTools).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewManager).getVisibility());

        // Setting the pager directly, with no tab click, still moves the underline and the white
        // colour to Home. The tab markers therefore follow the pager's page change, not only tab
        // clicks.
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewHome).getVisibility());
        assertEquals(white, ((TextView) main.findViewById(R.id.tvHome)).getCurrentTextColor());
    }

    @Test
    public void homeTabShowsRamAndStorageOfTheDevice() {
        start();
        assertEquals(" 4.02 GB", ((TextView) main.findViewById(R.id.total_ram_text_titan)).getText().toString());
        assertEquals(" 1.55 GB", ((TextView) main.findViewById(R.id.free_ram_text_titan)).getText().toString());
        // RAM used is (4.0 - 1.5) / 4.0 = 62.5 %, shown as 62 %. Storage used is (64 - 16) / 64 =
        // 75 %. The 16 GiB free is 17,179,869,184 bytes, which shows in decimal gigabytes as 17.18
        // GB.
        assertEquals("62 %", ((TextView) main.findViewById(R.id.used_ram_percentage_titan)).getText().toString());
        assertEquals("75 %", ((TextView) main.findViewById(R.id.used_memory_percentage_titan)).getText().toString());
        assertEquals("Free 17.18 GB", ((TextView) main.findViewById(R.id.free_internal_space_titan)).getText().toString());
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        start();
        assertOpens(R.id.btn_img_ram_booster_titan, RBProActi.class);
        assertOpens(R.id.btn_boost_ram_prog_titan, RBProActi.class);
        assertOpens(R.id.btn_fs_acti_titan, FSActivity.class);
        assertOpens(R.id.btn_status_acti_titan, RBActivity.class);
        assertOpens(R.id.btn_appm_fragone_titan, ApMActivity.class);
        assertOpens(R.id.btn_img_cc_titan, JunkCleanActivity.class);
        assertOpens(R.id.btn_clear_cache_prog, JunkCleanActivity.class);
        assertOpens(R.id.btn_bs_acti_titan, BSMain.class);
        assertOpens(R.id.btn_permissions_acti_titan, PermissionActivity.class);
        assertOpens(R.id.repairing_titan, titan.booster.cleaner.system.fixer.fixsystem.pro.MainActivity.class);
        // The scan receives the clicked view's id as its "slot" extra. The default of 0 makes the
        // assertion fail if the extra is missing.
        Intent scan = click(R.id.cmdScan_titan);
        assertEquals(ScanProgress.class.getName(), scan.getComponent().getClassName());
        assertEquals(R.id.cmdScan_titan, scan.getIntExtra("slot", 0));

        // The file scan asks for storage first, and starts once it is granted.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(R.id.cmdScanFiles_titan).getAction());
        // Robolectric records requestPermissions() as a started activity carrying the request
        // action, which is how the first click's request shows up. After the grant, the second
        // click passes the check, and click() gives it a fresh debounce wait.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent files = click(R.id.cmdScanFiles_titan);
        assertEquals(R.id.cmdScanFiles_titan, files.getIntExtra("slot", 0));
    }

    @Test
    public void toolsTilesOpenTheirScreens() {
        start();
        // There is no idle after switching to Tools, because assertOpens advances two seconds
        // before each tap and that also runs anything the tab switch posted.
        main.findViewById(R.id.llTools).performClick();
        assertOpens(R.id.btn_oprn_tk_acti, MemoryCleanActivity.class);
        assertOpens(R.id.btn_battery_info, BatteryActivity.class);
        assertOpens(R.id.btn_widgets_acti, WidgetsTellActivity.class);
        assertOpens(R.id.btn_smart_acti, SmartActivity.class);
        assertOpens(R.id.btn_wall_fragto, WallpaperAdviserActivity.class);
        assertOpens(R.id.btn_dinfo_fragto, DInfoActivity.class);
        assertOpens(R.id.btn_cd_fragto, CDMain.class);
        assertOpens(R.id.btn_dt_fragto, DTMain.class);
        assertOpens(R.id.btn_shareapi_fragto, AppShareMain.class);
    }

    @Test
    public void managerTilesOpenTheirScreens() {
        start();
        main.findViewById(R.id.llManager).performClick();
        ShadowLooper.idleMainLooper();
        assertOpens(R.id.btn_clean_cc_status, CCjActivity.class);
        assertOpens(R.id.btn_clean_rb_status, RBActivity.class);
        assertOpens(R.id.btn_opti_battery_status, BSMain.class);
        assertOpens(R.id.btn_wifi_status, NetworkLimitSmartActivity.class);
    }

    @Test
    public void managerBatteryTextsFollowTheBatteryBroadcast() {
        start();
        main.findViewById(R.id.llManager).performClick();
        ShadowLooper.idleMainLooper();
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 367 shows as 36 °C with the
        // tenths dropped.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 73)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 367);
        // A sticky broadcast reaches receivers that are already registered and is kept for later
        // registrations. Idling runs the delivery before the texts are read.
        main.sendStickyBroadcast(battery);
        ShadowLooper.idleMainLooper();
        assertEquals("Level: 73 %", ((TextView) main.findViewById(R.id.txt_battery_percent_stmain)).getText().toString());
        assertEquals("Temperature: 36 \u00b0C", ((TextView) main.findViewById(R.id.txt_battery_temp_stmain)).getText().toString());
    }

    @Test
    public void drawerItemsAndOptionsMenuOpenTheirScreens() {
        start();
        NavigationView nav = main.findViewById(R.id.nav_view_titan);
        // The two arrays are parallel: items[i] must open screens[i].
        int[] items = {R.id.nav_device_info, R.id.nav_battery_info, R.id.nav_dt, R.id.nav_backup_share, R.id.support,
                R.id.nav_app_m, R.id.action_settings};
        Class<?>[] screens = {DInfoActivity.class, BatteryActivity.class, DTMain.class, AppShareMain.class,
                SupportActivity.class, ApMActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The handler is called directly rather than through a tap in the drawer, so no drawer
            // opening or animation is involved.
            main.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Sharing goes through a chooser intent, which names no component, so only its action is
        // checked.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // clickMenuItem() dispatches to the activity's options-menu handler, so these four items
        // are checked through the options menu rather than the drawer.
        shadowOf(main).clickMenuItem(R.id.action_pro);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_invite);
        assertEquals(SmartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_support);
        assertEquals(SupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void nonSubscriberGetsTheProBannerOnceAdsReportNoFill() {
        start();
        LinearLayout banner = main.findViewById(R.id.flBanner);
        // After start() has idled, the banner container holds exactly one child: the pro banner
        // text.
        assertEquals(1, banner.getChildCount());
        assertEquals(main.getString(R.string.pro_banner), ((TextView) banner.getChildAt(0)).getText().toString());
        banner.performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriberGetsNoBannerAndNoProItem() {
        // Both subscription sources are set before start(): the user's flag and a "subs" purchase
        // history holding a subscribe_year purchase built by Device.purchase().
        App.getCurrentUser().setSuperBuy(true);
        com.gen.rxbilling.client.RxBillingImpl.setPurchaseHistory("subs",
                java.util.Collections.singletonList(Device.purchase("subscribe_year")));
        start();
        LinearLayout banner = main.findViewById(R.id.flBanner);
        // For a subscriber the banner container stays empty. The pro item is hidden rather than
        // removed, so findItem() still returns it.
        assertEquals(0, banner.getChildCount());
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(false, toolbar.getMenu().findItem(R.id.action_pro).isVisible());
    }
}
