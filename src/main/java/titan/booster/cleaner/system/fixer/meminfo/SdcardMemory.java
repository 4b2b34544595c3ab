/*
 * Reports external storage sizes from a new StatFs on Environment.getExternalStorageDirectory() at
 * each call. Only getSdcardFreeStorage divides by 1.048E06F and truncates. Total, used and
 * used-bytes return raw byte counts, so convert them to one unit before comparing them with free
 * storage.
 */
package titan.booster.cleaner.system.fixer.meminfo;

import android.os.Environment;
import android.os.StatFs;

public class SdcardMemory {
    public static float getSdcardFreeStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        return (int) ((float) stat.getAvailableBlocks() * stat.getBlockSize() / 1.048E06F);
    }

    public static float getTotalSdcardStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        return (float) stat.getBlockCount() * stat.getBlockSize();
    }

    public static float getSdcardUsedSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Computed in float, so byte counts above 2^24 are rounded to float precision.
        return ((float) stat.getBlockCount() * stat.getBlockSize()) - ((float) stat.getAvailableBlocks() * stat.getBlockSize());
    }

    public static float getSdcardUsedSpacepercnt() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        float maxsize = ((float) stat.getBlockCount() * stat.getBlockSize());
        float usedSize = ((float) stat.getBlockCount() * stat.getBlockSize()) - ((float) stat.getAvailableBlocks() * stat.getBlockSize());

        // Float division keeps the fraction: 30 of 120 bytes used gives 25.0. A zero total yields
        // NaN instead of throwing.
        return (((usedSize) / maxsize) * 100);
    }

    public static float getSdcardUsedBytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        float usedSize = ((float) stat.getBlockCount() * stat.getBlockSize()) - ((float) stat.getAvailableBlocks() * stat.getBlockSize());

        // Returns the same value as getSdcardUsedSpace.
        return (usedSize);
    }
}
