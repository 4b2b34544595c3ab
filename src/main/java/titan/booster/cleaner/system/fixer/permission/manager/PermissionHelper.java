package titan.booster.cleaner.system.fixer.permission.manager;

import android.content.Context;

import java.util.List;

public class PermissionHelper {
    public static List<ApplicationItem> sortTitleWithPermission(List<ApplicationItem> items, Context context) {
        return items;
    }
}
