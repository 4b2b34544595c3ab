/*
 * Handles the two actions of a package row's overflow menu. It toasts the chosen item's title,
 * then either opens the package through its launch intent or shares a Play Store details address
 * for it as plain text through the system chooser.
 */
package titan.booster.cleaner.system.fixer.appshare;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import titan.booster.cleaner.system.fixer.R;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private final AppShareMain appShareMain;
    private final PackageInfo packageInfo;

    public MenuItemClickListener(AppShareMain appShareMain, PackageInfo packageInfo) {

        this.appShareMain = appShareMain;
        this.packageInfo = packageInfo;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(appShareMain, "Processing " + item.getTitle(), Toast.LENGTH_SHORT).show();
        switch (item.getItemId()) {
            case R.id.open:
                PackageManager pm = appShareMain.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(packageInfo.packageName);
                // getLaunchIntentForPackage returns null for a package with no launcher entry, and
                // then nothing opens after the toast.
                if (launchIntent != null) {
                    appShareMain.startActivity(launchIntent);
                }
                break;

            case R.id.share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageInfo.packageName);
                appShareMain.startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
        }
        // Returns true for every item, so the click counts as handled even for ids other than open
        // and share.
        return true;
    }
}
