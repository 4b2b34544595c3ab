/*
 * Orders a permission manager's apps by name and tags each app with how many of its requested
 * permissions fall into each protection level. The titles come from R.array.protection_levels,
 * whose index follows the platform's base protection value and whose last entry takes every other
 * level.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import titan.booster.cleaner.system.fixer.R;

public class PermissionHelper {

    /**
     * Sorts the apps by name and gives each its mass list: one {protection level title, count}
     * pair per level of the permissions it requests, normal first.
     */
    public static List<ApplicationItem> sortTitleWithPermission(List<ApplicationItem> items, Context context) {
        // Sorting a copy leaves the caller's list in its own order, but the items are shared and
        // get their mass list set in place.
        List<ApplicationItem> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<ApplicationItem>() {
            @Override
            public int compare(ApplicationItem a, ApplicationItem b) {
                return a.getApplicationName().compareToIgnoreCase(b.getApplicationName());
            }
        });
        String[] levels = context.getResources().getStringArray(R.array.protection_levels);
        PackageManager packageManager = context.getPackageManager();
        for (ApplicationItem item : sorted) {
            // Seeded with every title in array order, so the pairs come out in that order and
            // levels with a zero count are dropped below.
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String level : levels) {
                counts.put(level, 0);
            }
            for (String permission : item.getPermissionList()) {
                String level = levels[levels.length - 1];
                try {
                    PermissionInfo info = packageManager.getPermissionInfo(permission, 0);
                    // The mask strips flag bits and keeps the base level. With a four-title array,
                    // base 1 (dangerous) picks the second title, while base 3 or above falls to
                    // the last.
                    int base = info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
                    if (base < levels.length - 1) {
                        level = levels[base];
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A permission no package defines keeps the last, unknown level.
                }
                counts.put(level, counts.get(level) + 1);
            }
            List<String[]> massList = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                if (entry.getValue() > 0) {
                    massList.add(new String[]{entry.getKey(), String.valueOf(entry.getValue())});
                }
            }
            item.setMassList(massList);
            item.setSorted(true);
        }
        return sorted;
    }
}
