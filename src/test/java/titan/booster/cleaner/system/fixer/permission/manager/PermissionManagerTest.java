/*
 * Builds the permission screens over a fake package list: three installed apps, with protection
 * levels defined for three of their permissions. PermissionActivity groups the apps by permission
 * group in a grid, and tapping a group starts DetailActivity. DetailActivity lists the apps of the
 * group held in App, and each row expands to count that app's permissions by protection level. The
 * two screens are linked by the static list from getAppListWithPermissionList(), whose entries are
 * passed to App.setAppListWithPermission.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import titan.booster.cleaner.system.fixer.Device;
import titan.booster.cleaner.system.fixer.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Before
    public void setUp() {
        Device.fresh();
        // Zoom requests two dangerous permissions and one normal one. Album requests CAMERA plus a
        // permission with no definition. Clock requests WAKE_LOCK, which has no definition here
        // either.
        install("com.example.zoom", "Zoom", Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.INTERNET);
        install("com.example.album", "Album", Manifest.permission.CAMERA, "com.example.UNDEFINED");
        install("com.example.clock", "Clock", Manifest.permission.WAKE_LOCK);
        define(Manifest.permission.CAMERA, PermissionInfo.PROTECTION_DANGEROUS);
        define(Manifest.permission.READ_CONTACTS, PermissionInfo.PROTECTION_DANGEROUS);
        define(Manifest.permission.INTERNET, PermissionInfo.PROTECTION_NORMAL);
    }

    /**
     * nonLocalizedLabel is the label used as-is, so rows show "Zoom", "Album" and "Clock" without
     * string resources.
     */
    private static void install(String name, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = permissions;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void define(String name, int level) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.protectionLevel = level;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(info);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void eachGroupCountsTheAppsThatRequestIt() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rlRecycler);
        // A RecyclerView creates child views only during layout, so the grid is measured and laid
        // out at 1000x3000 pixels, tall enough for the rows read below to exist.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        View contacts = grid.getChildAt(0);
        assertEquals("Contacts", text(contacts, R.id.tvPermissionName).getText().toString());
        // Contacts counts 1 because only Zoom requests READ_CONTACTS. Camera counts 2 because both
        // Zoom and Album request CAMERA.
        assertEquals("1", text(contacts, R.id.tvPermissionCount).getText().toString());
        View camera = grid.getChildAt(8);
        assertEquals("Camera", text(camera, R.id.tvPermissionName).getText().toString());
        assertEquals("2", text(camera, R.id.tvPermissionCount).getText().toString());
        // Index 8 in the static list is the camera group, the same position as grid child 8, and
        // its FLAG holds that group's icon.
        assertEquals(R.drawable.ic_perm_camera, PermissionActivity.getAppListWithPermissionList().get(8).getFLAG());

        // The sensors group has no app: a toast says so and nothing opens.
        grid.getChildAt(6).findViewById(R.id.llMainPermissionItem).performClick();
        assertEquals(activity.getString(R.string.no_apps_titan), ShadowToast.getTextOfLatestToast());

        camera.findViewById(R.id.llMainPermissionItem).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void detailListsTheGroupsAppsSortedAndARowExpandsToItsProtectionLevels() {
        // DetailActivity reads its group from App, so the camera group is stored there before the
        // activity is built.
        titan.booster.cleaner.system.fixer.app.App.setAppListWithPermission(PermissionActivity.getAppListWithPermissionList().get(8));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        RecyclerView list = detail.findViewById(R.id.rlDetail);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Rows are sorted by label, which puts Album before Zoom.
        View album = list.getChildAt(0);
        View zoom = list.getChildAt(1);
        assertEquals("Album", text(album, R.id.tvApplicationName).getText().toString());
        assertEquals("Zoom", text(zoom, R.id.tvApplicationName).getText().toString());
        // Zoom's count of 3 covers CAMERA, READ_CONTACTS and INTERNET.
        assertEquals("3", text(zoom, R.id.tvApplicationCountPermission).getText().toString());

        RecyclerView levels = zoom.findViewById(R.id.rlRecyclerSmall);
        // The nested level list stays collapsed until its row's llGetPermissions area is tapped.
        assertEquals(View.GONE, levels.getVisibility());
        zoom.findViewById(R.id.llGetPermissions).performClick();
        assertEquals(View.VISIBLE, levels.getVisibility());
        // The nested list is laid out for the same reason as the grid: until then it has no child
        // rows.
        levels.measure(0, 0);
        levels.layout(0, 0, 1000, 1000);
        TextView normal = text(levels.getChildAt(0), R.id.titleCount);
        TextView dangerous = text(levels.getChildAt(1), R.id.titleCount);
        // Zoom has one normal permission (INTERNET) and two dangerous ones (CAMERA,
        // READ_CONTACTS). Normal titles are green and dangerous titles red.
        assertEquals("Normal", normal.getText().toString());
        assertEquals("1", text(levels.getChildAt(0), R.id.permissionListCount).getText().toString());
        assertEquals("Dangerous", dangerous.getText().toString());
        assertEquals("2", text(levels.getChildAt(1), R.id.permissionListCount).getText().toString());
        assertEquals(detail.getResources().getColor(R.color.green), normal.getCurrentTextColor());
        assertEquals(detail.getResources().getColor(R.color.red), dangerous.getCurrentTextColor());

        // Idling runs any posted work before Album's nested list, which was never expanded, is
        // laid out and read.
        ShadowLooper.idleMainLooper();
        RecyclerView albumLevels = album.findViewById(R.id.rlRecyclerSmall);
        albumLevels.measure(0, 0);
        albumLevels.layout(0, 0, 1000, 1000);
        // com.example.UNDEFINED has no PermissionInfo, so its level shows as "Unknown" in Album's
        // second level row.
        assertEquals("Unknown", text(albumLevels.getChildAt(1), R.id.titleCount).getText().toString());
    }
}
