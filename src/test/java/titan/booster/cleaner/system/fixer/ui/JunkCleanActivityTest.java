/*
 * Robolectric tests of the junk cleaner and of the screen shown after a clean. The first test
 * plants files in the app cache and in shared storage, then checks the total and the list that
 * were found. It cleans, then expects only the cache and temporary files to be gone, the total
 * kept in JunkCleanActivity.jnkString, and SDActivity started. The other tests check the empty
 * total on CCjActivity, and check that each SDActivity button starts its own screen while back
 * goes home.
 */
package titan.booster.cleaner.system.fixer.ui;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import titan.booster.cleaner.system.fixer.BS.BSMain;
import titan.booster.cleaner.system.fixer.Battery.BatteryActivity;
import titan.booster.cleaner.system.fixer.CC.CCjActivity;
import titan.booster.cleaner.system.fixer.DT.DTMain;
import titan.booster.cleaner.system.fixer.Device;
import titan.booster.cleaner.system.fixer.MainActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.RB.RBActivity;
import titan.booster.cleaner.system.fixer.SDActivity;
import titan.booster.cleaner.system.fixer.appshare.AppShareMain;
import titan.booster.cleaner.system.fixer.dinfo.DInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {

    @Before
    public void setUp() {
        Device.fresh();
    }

    @Test
    public void findsTheJunkShowsItsTotalCleansItAndOpensTheDoneScreen() throws IOException {
        File shared = Environment.getExternalStorageDirectory();
        // Three of the planted files are junk: 1000 + 2000 + 500 = 3500 bytes, shown as 3.50 kB,
        // so a kB here is 1000 bytes. photo.jpg and save.bin add 1000 more bytes that must not be
        // counted.
        File appCache = Device.plant(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs.bin", 1000);
        File otherCache = Device.plant(new File(shared, "Android/data/com.example.game/cache"), "level.bin", 2000);
        File temporary = Device.plant(new File(shared, "Download"), "partial.tmp", 500);
        File photo = Device.plant(new File(shared, "Download"), "photo.jpg", 700);
        File gameData = Device.plant(new File(shared, "Android/data/com.example.game/files"), "save.bin", 300);

        JunkCleanActivity cleaner = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        assertEquals("3.50 kB", ((TextView) cleaner.findViewById(R.id.total_size)).getText().toString());
        assertEquals(4, ((ListView) cleaner.findViewById(R.id.junk_list)).getAdapter().getCount());

        cleaner.findViewById(R.id.btn_clean_junk).performClick();
        // Cache files are removed both from the app's own cache and from another app's cache
        // folder, and so are .tmp files; a download of another kind and an app's data files stay.
        assertFalse(appCache.exists() || otherCache.exists() || temporary.exists());
        assertTrue(photo.exists() && gameData.exists());
        // The cleaned total stays in a static field after the clean and is read here from the
        // class.
        assertEquals("3.50 kB", JunkCleanActivity.jnkString);
        assertEquals(SDActivity.class.getName(), shadowOf(cleaner).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cleaner.isFinishing());
    }

    @Test
    public void nothingToCleanShowsAZeroTotal() {
        CCjActivity cleaner = Robolectric.buildActivity(CCjActivity.class).setup().get();
        // With nothing planted, the total reads 0 B, with no decimals, unlike 3.50 kB.
        assertEquals("0 B", ((TextView) cleaner.findViewById(R.id.total_size)).getText().toString());
    }

    @Test
    public void doneScreenButtonsOpenTheirScreensAndBackGoesHome() {
        // buttons and screens are paired by index: a click on buttons[i] must start screens[i].
        int[] buttons = {R.id.btn_apps_share_sdone, R.id.btn_status_sdone, R.id.btn_battery_saver_sdone,
                R.id.btn_booster_sdone, R.id.btn_device_info_sdone, R.id.btn_battery_info_sdone,
                R.id.btn_uninstaller_sdone, R.id.btn_device_testing_sdone};
        Class<?>[] screens = {AppShareMain.class, CCjActivity.class, BSMain.class, RBActivity.class,
                DInfoActivity.class, BatteryActivity.class, ApMActivity.class, DTMain.class};
        SDActivity done = Robolectric.buildActivity(SDActivity.class).setup().get();
        for (int i = 0; i < buttons.length; i++) {
            // Advances the main looper clock by two seconds before each click, so any delayed work
            // the screen posted has run first.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            done.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        done.findViewById(R.id.btn_home_sdone).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // A new instance checks back on its own, apart from the clicks above.
        SDActivity again = Robolectric.buildActivity(SDActivity.class).setup().get();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Going home on back must clear the stack above MainActivity and must also finish this
        // screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(again.isFinishing());
    }
}
