/*
 * boost() reads available memory, asks the system to end the background processes of every
 * installed package except this app, and reads memory again. Other screens call it too. This
 * screen shows used and free RAM at start and after each boost, together with the amount freed.
 */
package titan.booster.cleaner.system.fixer.RB;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

/**
 * RAM booster: shows used and free RAM, and its Boost button ends the background processes of the
 * installed apps and shows what that freed.
 */
public class RBActivity extends AppCompatActivity {
    private TextView usedText, freeText, resultText;

    /**
     * Ends the background processes of every installed app but this one. Returns the bytes of RAM
     * that became available, 0 if none did.
     */
    public static long boost(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The result is the difference from this reading: 1,000 MB before and 1,200 MB after
        // returns 200 MB.
        long before = memoryInfo(activityManager).availMem;
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (!app.packageName.equals(context.getPackageName())) {
                // Only background processes are ended, and this call requires the
                // KILL_BACKGROUND_PROCESSES permission.
                activityManager.killBackgroundProcesses(app.packageName);
            }
        }
        // If memory dropped meanwhile, for example to 950 MB, the negative difference is clipped
        // to 0.
        return Math.max(0, memoryInfo(activityManager).availMem - before);
    }

    /**
     * Fills a fresh MemoryInfo on each call, so every reading is current.
     */
    private static ActivityManager.MemoryInfo memoryInfo(ActivityManager activityManager) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rb);
        usedText = findViewById(R.id.tx_ram_used_rb);
        freeText = findViewById(R.id.tx_ram_free_rb);
        resultText = findViewById(R.id.tx_result_rb);
        Button boostButton = findViewById(R.id.btn_boost_rb);
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // boost runs on the main thread, so the screen waits until every package has been
                // processed.
                long freed = boost(RBActivity.this);
                resultText.setText(getString(R.string.tx_freed_titan) + " " + Formatter.formatFileSize(RBActivity.this, freed));
                showRam();
            }
        });
        showRam();
    }

    private void showRam() {
        ActivityManager.MemoryInfo memoryInfo = memoryInfo((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        // Used RAM is derived: 4 GB total with 1.5 GB available shows 2.5 GB used.
        usedText.setText(getString(R.string.tx_used_titan) + ": " + Formatter.formatFileSize(this, memoryInfo.totalMem - memoryInfo.availMem));
        freeText.setText(getString(R.string.tx_free_titan) + ": " + Formatter.formatFileSize(this, memoryInfo.availMem));
    }
}
