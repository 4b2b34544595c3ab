/*
 * Reports total, available and used bytes of the data partition, and each call takes a fresh
 * StatFs so the figures are current.
 */
package titan.booster.cleaner.system.fixer.meminfo;

import android.os.Environment;
import android.os.StatFs;

/**
 * Sizes of the internal (data) storage in bytes.
 */
public class DeviceMemoryInfo {

    private static StatFs dataStat() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = dataStat();
        // Blocks times block size, done in long: 1,000,000 blocks of 4096 bytes give 4,096,000,000
        // bytes, already past the int range.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = dataStat();
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getUsedInternalMemorySize() {
        return getTotalInternalMemorySize() - getAvailableInternalMemorySize();
    }
}
