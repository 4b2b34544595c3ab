/*
 * Reads the data partition through a new StatFs on each call and reports free, total and used
 * size. Each size is blocks times block size divided by 1.048E06F, truncated to int and returned
 * as a float.
 */
package titan.booster.cleaner.system.fixer.meminfo;

import android.os.Environment;
import android.os.StatFs;

public class DeviceMemory {

    public static float getInternalFreeSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return (int) ((float) stat.getAvailableBlocks() * stat.getBlockSize() / 1.048E06F);
    }

    public static float getInternalStorageSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return (int) ((float) stat.getBlockCount() * stat.getBlockSize() / 1.048E06F);
    }

    public static float getInternalUsedSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // Total and free are truncated separately before subtracting. For example, 3.9 minus 1.2
        // gives 3 - 1 = 2.
        return ((int) ((float) stat.getBlockCount() * stat.getBlockSize() / 1.048E06F)) - ((int) ((float) stat.getAvailableBlocks() * stat.getBlockSize() / 1.048E06F));
    }

    public static float getInternalUsedSpacepercnt() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        int maxsize = (int) ((float) stat.getBlockCount() * stat.getBlockSize() / 1.048E06F);
        int usedSize = maxsize - ((int) ((float) stat.getAvailableBlocks() * stat.getBlockSize() / 1.048E06F));

        // Integer division: maxsize 100 and usedSize 37 give 37. A maxsize of 0 throws
        // ArithmeticException.
        return ((usedSize * 100) / maxsize);
    }
}
