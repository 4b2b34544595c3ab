/*
 * Robolectric tests that drive the security screens from end to end. They cover the app and file
 * scans through ScanProgress into VulnabilityActivity, dismissing listed vulnerabilities, the
 * boost service that a subscriber's auto-scan starts with the application, and the device-security
 * check with its issue counter. setUp installs two extra packages before each test, so the package
 * manager reports three with the app itself, a number several assertions rely on. Time is advanced
 * with the shadow main looper rather than by real waiting.
 */
package titan.booster.cleaner.system.fixer.Antivirus;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import titan.booster.cleaner.system.fixer.DS.DSPro;
import titan.booster.cleaner.system.fixer.DS.EnableUnSources;
import titan.booster.cleaner.system.fixer.Device;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.service.BoostService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    private Application app;

    @Before
    public void setUp() {
        Device.fresh();
        app = RuntimeEnvironment.getApplication();
        // A PackageInfo with only a name is enough for the shadow package manager to list it.
        for (String name : new String[]{"com.example.game", "com.example.chat"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The slot extra carries the id of the scan button that was used. Ten seconds of looper time
     * must be enough for the scan to finish, start VulnabilityActivity and close itself, and the
     * count label is then read from the finished activity.
     */
    private String scan(int slot) {
        ScanProgress scan = Robolectric.buildActivity(ScanProgress.class, new Intent().putExtra("slot", slot)).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(scan.isFinishing());
        assertEquals(VulnabilityActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        return text(scan, R.id.tx_scan_count);
    }

    @Test
    public void appScanGoesThroughEveryInstalledAppThenListsVulnerabilities() {
        // The two packages installed in setUp plus the app under test.
        int installed = app.getPackageManager().getInstalledPackages(0).size();
        assertEquals(3, installed);
        assertEquals("Scanning 3/3", scan(R.id.cmdScan_titan));
    }

    @Test
    public void fileScanGoesThroughEveryFileOnSharedStorage() throws IOException {
        File shared = Environment.getExternalStorageDirectory();
        // Three empty files, one of them two folders deep, so the count shows that nested folders
        // are walked and that file size does not matter.
        for (String path : new String[]{"Download/a.apk", "DCIM/b.jpg", "Music/c/d.mp3"}) {
            File file = new File(shared, path);
            file.getParentFile().mkdirs();
            new FileOutputStream(file).close();
        }
        assertEquals("Scanning 3/3", scan(R.id.cmdScanFiles_titan));
    }

    @Test
    public void dismissedVulnerabilitiesStayHiddenAndOkShowsWhenAllAreGone() {
        VulnabilityActivity list = Robolectric.buildActivity(VulnabilityActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.two).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.one).getVisibility());
        list.findViewById(R.id.defend2).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.two).getVisibility());

        // A new instance still hides row two, so a dismissal is stored rather than kept in the
        // activity.
        list = Robolectric.buildActivity(VulnabilityActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.two).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.btn_ok).getVisibility());
        // The remaining visible rows; OK appears only once all of them are dismissed, and tapping
        // it finishes the screen.
        int[] rest = {R.id.defend9, R.id.defend10, R.id.defend11, R.id.defend12, R.id.defend13};
        for (int id : rest) {
            list.findViewById(id).performClick();
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_ok).getVisibility());
        list.findViewById(R.id.btn_ok).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void autoScanOfASubscriberStartsTheBoostServiceWhoseNotificationCountsTheApps() {
        // With auto-scan saved but no subscription, restarting the application must start no
        // service.
        App.getCurrentUser().setAutoScan(true);
        App.getCurrentUser().saveSettings();
        // Clearing the current user makes the following onCreate start without the cached object.
        App.setCurrentUser(null);
        app.onCreate();
        assertNull(shadowOf(app).getNextStartedService());
        // Then the super flag is set and stored through App.update before the same restart, which
        // must now start BoostService.
        App.getCurrentUser().setSuperBuy(true);
        App.update();
        App.setCurrentUser(null);
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BoostService.class.getName(), started.getComponent().getClassName());

        // Running AsyncTask work on the calling thread lets the scan progress be watched step by
        // step from the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BoostService service = Robolectric.buildService(BoostService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One main-looper task yields the first progress notification, 1/3 over the three
        // packages; idling the rest reaches the final text and the end of the foreground state.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Notification notification = shadowOf(manager).getNotification(1);
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.startsWith("Scanning Apps to scan: 1/3 : "));
        ShadowLooper.idleMainLooper();
        assertEquals("Scanned", shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void securityCheckCountsTheIssuesAndEachSolvedOneLowersTheCounterOnce() {
        ContentResolver settings = app.getContentResolver();
        // With these two settings on, the check below must count three issues.
        Settings.Secure.putInt(settings, Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        Settings.Secure.putInt(settings, Settings.Global.ADB_ENABLED, 1);
        // Built through the subclass that the Home tile opens. Two seconds of looper time let the
        // check finish, set the shared issueCount and open EnableUnSources.
        DSPro check = Robolectric.buildActivity(titan.booster.cleaner.system.fixer.fixsystem.pro.MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, DSPro.issueCount);
        Intent open = shadowOf(check).getNextStartedActivity();
        assertEquals(EnableUnSources.class.getName(), open.getComponent().getClassName());

        ActivityController<EnableUnSources> controller = Robolectric.buildActivity(EnableUnSources.class, open).setup();
        EnableUnSources issues = controller.get();
        assertEquals("3", text(issues, R.id.txt_processing_enable_ds));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Confirming the dialog of the clipboard row solves one issue and lowers the shown count
        // from 3 to 2.
        issues.findViewById(R.id.btn_clipb_eus).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", text(issues, R.id.txt_processing_enable_ds));

        // A settings change is picked up when the screen comes back from a stop, here through
        // restart: turning ADB off lowers the count to 1.
        Settings.Secure.putInt(settings, Settings.Global.ADB_ENABLED, 0);
        controller.pause().stop().restart();
        assertEquals("1", text(issues, R.id.txt_processing_enable_ds));
        // A setting left unchanged keeps its row and the count.
        controller.pause().stop().restart();
        assertEquals("1", text(issues, R.id.txt_processing_enable_ds));
        assertEquals(View.VISIBLE, issues.findViewById(R.id.btn_unon_src_eus).getVisibility());
        // Turning the last setting off removes the counter and shows the solved message.
        Settings.Secure.putInt(settings, Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
        controller.pause().stop().restart();
        assertEquals(View.GONE, issues.findViewById(R.id.txt_processing_enable_ds).getVisibility());
        assertEquals(app.getString(R.string.text_ds_issues_are_solved_titan), text(issues, R.id.txt_issues_solved_ds));
    }
}
