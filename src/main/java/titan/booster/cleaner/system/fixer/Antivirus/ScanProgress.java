/*
 * Builds a list of text lines, then walks it on the main thread one entry every STEP_MS, updating
 * the current line, the bar and an "n/total" counter. The list comes either from a recursive walk
 * of shared storage or from the installed packages, chosen once in onCreate from the "slot" extra.
 * Each entry is only displayed; nothing is opened or checked. When the walk ends, the
 * vulnerability screen is started and this one finishes.
 */
package titan.booster.cleaner.system.fixer.Antivirus;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import titan.booster.cleaner.system.fixer.R;

/**
 * Scans the installed apps (extra slot = cmdScan_titan) or the files on shared storage (slot =
 * cmdScanFiles_titan) one by one with progress, then opens the vulnerability list.
 */
public class ScanProgress extends AppCompatActivity {
    /**
     * Delay per entry: 500 entries take about 500 × 20 ms = 10 s.
     */
    private static final int STEP_MS = 20;
    private final Handler handler = new Handler();
    private final List<String> items = new ArrayList<>();
    private ProgressBar progressBar;
    private TextView itemText, countText;
    private int scanned;

    /**
     * Reposts itself while entries remain, so only one step is pending at a time. With an empty
     * list the first call goes straight to VulnabilityActivity.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (scanned < items.size()) {
                itemText.setText(items.get(scanned));
                scanned++;
                progressBar.setProgress(scanned);
                countText.setText(getString(R.string.scanning) + " " + scanned + "/" + items.size());
                handler.postDelayed(this, STEP_MS);
            } else {
                startActivity(new Intent(ScanProgress.this, VulnabilityActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_progress);
        progressBar = findViewById(R.id.progressbar_scan);
        itemText = findViewById(R.id.tx_scan_item);
        countText = findViewById(R.id.tx_scan_count);
        // A missing extra defaults to cmdScan_titan, so any value but cmdScanFiles_titan scans
        // apps.
        if (getIntent().getIntExtra("slot", R.id.cmdScan_titan) == R.id.cmdScanFiles_titan) {
            setTitle(R.string.scan_files);
            addFiles(Environment.getExternalStorageDirectory());
        } else {
            setTitle(R.string.scan_apps);
            PackageManager packageManager = getPackageManager();
            for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                // Only the label and package name are used, giving lines like "Label (package)".
                PackageToScan app = new PackageToScan(packageInfo.applicationInfo.loadLabel(packageManager).toString(),
                        packageInfo.packageName, packageInfo.applicationInfo.publicSourceDir, packageInfo.versionName);
                items.add(app.getAppName() + " (" + app.getPackageName() + ")");
            }
        }
        // Max equals the entry count, so the last step fills the bar.
        progressBar.setMax(items.size());
        handler.postDelayed(step, STEP_MS);
    }

    private void addFiles(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null for unreadable paths; such folders add nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(child);
            } else {
                items.add(child.getPath());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending step so a closed screen never launches the vulnerability list.
        handler.removeCallbacks(step);
        super.onDestroy();
    }
}
