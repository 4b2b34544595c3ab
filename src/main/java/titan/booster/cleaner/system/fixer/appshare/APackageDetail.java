/*
 * Pairs a list of installed packages with a parallel list of Boolean flags that ListAdapter reads
 * by index to choose each row's background; both lists are held by reference.
 */
package titan.booster.cleaner.system.fixer.appshare;

import android.content.pm.PackageInfo;

import java.util.List;

public class APackageDetail {
    List<PackageInfo> packageInfos;
    List<Boolean> backgrounds;

    public APackageDetail(List<PackageInfo> packageInfos, List<Boolean> backgrounds) {
        this.packageInfos = packageInfos;
        this.backgrounds = backgrounds;
    }

    public Boolean getBackground(int index) {
        return this.backgrounds.get(index);
    }

    public void setBackground(int index, Boolean background) {
        this.backgrounds.set(index, background);
    }
}
