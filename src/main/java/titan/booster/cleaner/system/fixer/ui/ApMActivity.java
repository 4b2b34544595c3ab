/*
 * Keeps two parallel lists, package names and the adapter's row labels, and rebuilds both together
 * in onStart. A tap uses the row position to pick the package and sends ACTION_DELETE with a
 * package: URI, which leaves the system to confirm and remove it.
 */
package titan.booster.cleaner.system.fixer.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import titan.booster.cleaner.system.fixer.R;

/**
 * App manager: the installed apps; tapping one asks the system to uninstall it.
 */
public class ApMActivity extends AppCompatActivity {
    /**
     * Index i here is row i of the list, since the list has no header; this list and the adapter
     * must be cleared and filled together.
     */
    private final List<String> packages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apm);
        ListView listView = findViewById(R.id.list_apm);
        adapter = new ArrayAdapter<>(this, R.layout.list_row);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packages.get(position))));
            }
        });
    }

    /** Lists the apps each time the screen shows, so one uninstalled meanwhile is gone. */
    @Override
    protected void onStart() {
        super.onStart();
        packages.clear();
        adapter.clear();
        PackageManager packageManager = getPackageManager();
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            // The app's own package is left out, so this list cannot start its own uninstall.
            if (!app.packageName.equals(getPackageName())) {
                packages.add(app.packageName);
                // Each row reads as the app label, a dash and the uninstall caption.
                adapter.add(packageManager.getApplicationLabel(app) + " \u2014 " + getString(R.string.uninstall));
            }
        }
    }
}
