package titan.booster.cleaner.system.fixer;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets the readings the emulated device reports: its data partition and its RAM.
 */
public final class Device {
    private Device() {
    }

    public static void storage(long totalBytes, long availableBytes) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (totalBytes / 4096),
                (int) (availableBytes / 4096), (int) (availableBytes / 4096));
    }

    public static void ram(long totalMem, long availMem) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMem;
        info.availMem = availMem;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
    }
}
