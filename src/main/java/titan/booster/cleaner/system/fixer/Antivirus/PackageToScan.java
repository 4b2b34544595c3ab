/*
 * Plain mutable holder for one installed package's label, package name, APK path and version
 * string, filled once from PackageManager data by the scan screen. The constructor sets all four
 * fields, each has a getter and setter, and nothing stops any of them being null.
 */
package titan.booster.cleaner.system.fixer.Antivirus;

/**
 * One installed app to scan: its name, package, APK path and version.
 */
public class PackageToScan {
    private String appName;
    private String packageName;
    /**
     * ScanProgress fills this from the application's publicSourceDir.
     */
    private String pathOfAPK;
    private String version;

    public PackageToScan(String appName, String packageName, String pathOfAPK, String version) {
        this.appName = appName;
        this.packageName = packageName;
        this.pathOfAPK = pathOfAPK;
        this.version = version;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPathOfAPK() {
        return pathOfAPK;
    }

    public void setPathOfAPK(String pathOfAPK) {
        this.pathOfAPK = pathOfAPK;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
