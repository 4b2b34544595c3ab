/*
 * Per-app row model for the permission screens: name, package, icon, a count shown as the row's
 * number, a permissionList of strings and a massList of String arrays. ApplicationItemAdapter
 * shows name, count and icon and uses isChecked as the row's expanded flag. ListAdapter renders
 * massList entries with the title at index 0 and the count at index 1.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.graphics.drawable.Drawable;

import java.util.List;

public class ApplicationItem {
    private int count;
    private String ApplicationName;
    private String ApplicationPackage;
    private Drawable icon;
    /**
     * ApplicationItemAdapter's click handler flips this to remember whether the nested list is
     * open. It is kept on the model so the state survives view recycling.
     */
    private boolean isChecked = false;
    private boolean isSorted = false;
    private List<String> permissionList;
    /**
     * Stays null until setMassList is called, because no constructor assigns it.
     * ApplicationItemAdapter passes it to ListAdapter, whose getItemCount throws
     * NullPointerException on null.
     */
    private List<String[]> massList;
    public ApplicationItem(int count, String ApplicationName, Drawable icon) {
        this.count = count;
        this.ApplicationName = ApplicationName;
        this.icon = icon;
    }

    /**
     * Leaves name, package, icon and both lists null.
     */
    public ApplicationItem(int count) {
        this.count = count;
    }

    public ApplicationItem(int count, String ApplicationName, Drawable icon, List<String> permissionList, List<String> massList) {
        this.count = count;
        this.ApplicationName = ApplicationName;
        this.icon = icon;
    }

    /**
     * The only constructor that stores permissionList.
     */
    public ApplicationItem(int count, String ApplicationName, String ApplicationPackage, Drawable icon, List<String> permissionList) {
        this.count = count;
        this.ApplicationName = ApplicationName;
        this.ApplicationPackage = ApplicationPackage;
        this.icon = icon;
        this.permissionList = permissionList;
    }

    public ApplicationItem(int count, String ApplicationName, String ApplicationPackage, Drawable icon, List<String> permissionList, List<String> massList) {
        this.count = count;
        this.ApplicationName = ApplicationName;
        this.ApplicationPackage = ApplicationPackage;
        this.icon = icon;
    }

    public String getApplicationName()
    {
        return ApplicationName;
    }

    public String getApplicationPackage()
    {
        return ApplicationPackage;
    }

    public int getCount() {
        return count;
    }

    public Drawable getIcon() {
        return icon;
    }

    public List<String[]> getMassList() {
        return massList;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isSorted() {
        return isSorted;
    }

    public void setApplicationName(String ApplicationName)
    {
        this.ApplicationName = ApplicationName;
    }

    public void setApplicationPackage(String packageName)
    {
        this.ApplicationPackage = packageName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setMassList(List<String[]> massList) {
        this.massList = massList;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }

    public void setSorted(boolean sorted) {
        isSorted = sorted;
    }
}
