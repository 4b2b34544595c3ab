/*
 * Application subclass that holds one PackageInfo in memory through a getter and setter, with no
 * persistence.
 */
package titan.booster.cleaner.system.fixer.appshare;

import android.app.Application;
import android.content.pm.PackageInfo;

public class AppData extends Application {

    PackageInfo packageInfo;

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

}
