/*
 * Builds the data for the permission-group grid and hosts the fragment that shows it.
 * getAppListWithPermissionList reads the installed packages once and, for each GROUPS row in table
 * order, collects the apps that request at least one of that row's permissions. An app can appear
 * under several groups, each time with its whole requested list. The activity itself only places
 * PermissionTabFragment in its container.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.app.App;

/**
 * Permission manager: hosts the grid of permission groups.
 */
public class PermissionActivity extends AppCompatActivity {

    /** Group codes of Constants, with the group's name, drawable and permissions, in grid order. */
    private static final Object[][] GROUPS = {
            {Constants.CONTACTS_PERMISSION, R.string.perm_contacts, R.drawable.ic_perm_contacts,
                    new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS}},
            {Constants.CALL_LIST_PERMISSION, R.string.perm_call_log, R.drawable.ic_perm_call_log,
                    new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS}},
            {Constants.PHONE_PERMISSION, R.string.perm_phone, R.drawable.ic_perm_phone,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_NUMBERS,
                            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP}},
            {Constants.STORAGE_PERMISSION, R.string.perm_storage, R.drawable.ic_perm_storage,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}},
            {Constants.LOCATION_PERMISSION, R.string.perm_location, R.drawable.ic_perm_location,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION}},
            {Constants.MICROPHONE_PERMISSION, R.string.perm_microphone, R.drawable.ic_perm_microphone,
                    new String[]{Manifest.permission.RECORD_AUDIO}},
            {Constants.SENSOR_PERMISSION, R.string.perm_sensors, R.drawable.ic_perm_sensors,
                    new String[]{Manifest.permission.BODY_SENSORS}},
            {Constants.SMS_PERMISSION, R.string.perm_sms, R.drawable.ic_perm_sms,
                    new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
                            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS}},
            {Constants.CAMERA_PERMISSION, R.string.perm_camera, R.drawable.ic_perm_camera,
                    new String[]{Manifest.permission.CAMERA}},
            {Constants.CALENDAR_PERMISSION, R.string.perm_calendar, R.drawable.ic_perm_calendar,
                    new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}},
    };

    /**
     * One entry per permission group: the installed apps that request any of its permissions,
     * each with all the permissions it requests.
     */
    public static List<AppListWithPermission> getAppListWithPermissionList() {
        // The package manager and the strings both come from the application context, so this
        // static method works without an activity.
        PackageManager packageManager = App.getContext().getPackageManager();
        // GET_PERMISSIONS fills requestedPermissions; without it every package would fail the null
        // check below.
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        List<AppListWithPermission> groups = new ArrayList<>();
        // Each row is read by position: index 1 is the title string, 2 the drawable and 3 the
        // permission array.
        for (Object[] group : GROUPS) {
            List<String> groupPermissions = Arrays.asList((String[]) group[3]);
            List<ApplicationItem> apps = new ArrayList<>();
            for (PackageInfo packageInfo : packages) {
                // A package that requests no permission has a null array, not an empty one, and is
                // left out of every group.
                if (packageInfo.requestedPermissions == null || packageInfo.applicationInfo == null) {
                    continue;
                }
                List<String> requested = Arrays.asList(packageInfo.requestedPermissions);
                // One shared name is enough: an app asking for CAMERA and RECORD_AUDIO joins both
                // the microphone and the camera group.
                if (!java.util.Collections.disjoint(requested, groupPermissions)) {
                    // The count is the number of permissions the app requests in total, not just
                    // this group's, so the app above gets 2 in both groups.
                    apps.add(new ApplicationItem(requested.size(),
                            packageManager.getApplicationLabel(packageInfo.applicationInfo).toString(),
                            packageInfo.packageName, packageManager.getApplicationIcon(packageInfo.applicationInfo), requested));
                }
            }
            // A group that no app matches is still added with an empty list, so the result always
            // has one entry per GROUPS row, in the same order.
            groups.add(new AppListWithPermission(apps, (Integer) group[2], App.getContext().getString((Integer) group[1])));
        }
        return groups;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // only on a first start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_permission, new PermissionTabFragment())
                    .commit();
        }
    }
}
