/*
 * Lists installed packages other than this app and lets each row toggle in and out of the static
 * itemList. Backup copies each chosen package's APK into an AppBackup folder on shared storage. A
 * row click updates itemList first, then the adapter's checked flag and background, then refreshes
 * the list.
 */
package titan.booster.cleaner.system.fixer.appshare;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import titan.booster.cleaner.system.fixer.R;

/**
 * Backup and share: the installed apps; a click toggles a row into itemList, and Backup copies
 * the chosen apps' APKs to the AppBackup folder of shared storage.
 */
public class AppShareMain extends AppCompatActivity {
    /** The apps chosen for backup. */
    public static List<PackageInfo> itemList = new ArrayList<>();

    private ListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_share);
        PackageManager packageManager = getPackageManager();
        final List<PackageInfo> packages = new ArrayList<>();
        List<Boolean> backgrounds = new ArrayList<>();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            // Packages without applicationInfo are skipped because backup reads
            // applicationInfo.sourceDir.
            if (packageInfo.applicationInfo != null && !packageInfo.packageName.equals(getPackageName())) {
                packages.add(packageInfo);
                // One flag per row, parallel to packages by index; all start unchecked.
                backgrounds.add(false);
            }
        }
        ListView listView = findViewById(R.id.list_app_share);
        adapter = new ListAdapter(this, packages, packageManager, backgrounds);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PackageInfo packageInfo = packages.get(position);
                // itemList is static, so choices from an earlier visit stay in it and still count
                // as chosen.
                boolean chosen = !itemList.contains(packageInfo);
                if (chosen) {
                    itemList.add(packageInfo);
                } else {
                    itemList.remove(packageInfo);
                }
                // Position indexes packages, checked flags and backgrounds alike, so all three
                // must stay in the same order.
                adapter.setChecked(position, chosen);
                ((APackageDetail) adapter.getGroupPackage()).setBackground(position, chosen);
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_backup_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backup();
            }
        });
    }

    private void backup() {
        File folder = new File(Environment.getExternalStorageDirectory(), "AppBackup");
        // Whether the folder already existed or could not be created, the loop still tries each
        // copy.
        folder.mkdirs();
        int copied = 0;
        for (PackageInfo packageInfo : itemList) {
            File apk = new File(packageInfo.applicationInfo.sourceDir);
            try (InputStream in = new FileInputStream(apk);
                 OutputStream out = new FileOutputStream(new File(folder, packageInfo.packageName + ".apk"))) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream, which ends the loop; each chunk is at most
                // 8192 bytes.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                // Counted only after a complete copy. A failed app is logged and skipped, so
                // choosing three with one failing reports 2.
                copied++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reports the count and the folder path; with nothing chosen it reports 0.
        Toast.makeText(this, getString(R.string.backed_up) + " " + copied + " \u2192 " + folder.getPath(), Toast.LENGTH_LONG).show();
    }
}
