package titan.booster.cleaner.system.fixer.permission.manager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {
    public static java.util.List<AppListWithPermission> getAppListWithPermissionList() {
        return new java.util.ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Permission manager");
    }
}
