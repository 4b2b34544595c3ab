/*
 * A shadow of ActivityManager that makes ending background processes observable. Each call records
 * the package, raises available memory by a fixed amount and drops that package's processes from
 * the running list. Memory per process is derived from its pid.
 */
package titan.booster.cleaner.system.fixer;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's process list for the boost tests: ending a package's background processes removes
 * them, frees 100 MB and is recorded; each process uses pid MB of memory.
 */
@Implements(ActivityManager.class)
public class FreeingActivityManager extends ShadowActivityManager {
    /**
     * Static, so it keeps entries from earlier tests unless they are cleared.
     */
    public static final List<String> killed = new ArrayList<>();
    public static final long FREED_PER_KILL = 100_000_000L;

    @Implementation
    @Override
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Starts from the memory info set earlier, for example by Device.ram, so 1,500,000,000
        // bytes available becomes 1,600,000,000.
        getMemoryInfo(info);
        info.availMem += FREED_PER_KILL;
        setMemoryInfo(info);
        List<ActivityManager.RunningAppProcessInfo> left = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : getRunningAppProcesses()) {
            // A process is dropped if any of its packages matches, so a process shared with other
            // packages goes too. A repeated call for the same package records and frees again.
            if (!java.util.Arrays.asList(process.pkgList).contains(packageName)) {
                left.add(process);
            }
        }
        setProcesses(left);
    }

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] result = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            result[i] = new Debug.MemoryInfo();
            // otherPss is in kilobytes, so pid 7 reports 7168 KB, that is 7 MB.
            result[i].otherPss = pids[i] * 1024;
        }
        return result;
    }
}
