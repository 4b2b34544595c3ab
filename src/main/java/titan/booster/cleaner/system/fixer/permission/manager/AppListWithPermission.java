/*
 * Mutable holder that pairs a list of ApplicationItem rows with an int FLAG and a permission name.
 * The constructor and setters keep the list reference as given, so later changes to that list show
 * through getList.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import java.util.List;

public class AppListWithPermission {
    private int FLAG;
    private String permissionName;
    private List<ApplicationItem> list;

    public AppListWithPermission(List<ApplicationItem> list, int FLAG, String permissionName) {
        this.list = list;
        this.FLAG = FLAG;
        this.permissionName = permissionName;
    }

    public int getFLAG() {
        return FLAG;
    }

    public List<ApplicationItem> getList() {
        return list;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setFLAG(int FLAG) {
        this.FLAG = FLAG;
    }

    public void setList(List<ApplicationItem> list) {
        this.list = list;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }
}
