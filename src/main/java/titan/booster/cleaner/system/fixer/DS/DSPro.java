/*
 * Counts up to three conditions when the screen opens, publishes the total in the static
 * issueCount and, after CHECK_MS, replaces itself with EnableUnSources.
 */
package titan.booster.cleaner.system.fixer.DS;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

/**
 * Device-security check: counts the open issues that EnableUnSources can solve (a clipboard to
 * clear, installs from unknown sources allowed, USB debugging on) into issueCount, then opens it.
 */
public class DSPro extends AppCompatActivity {
    /**
     * Static, so it keeps the last count, 0 to 3, until the next check overwrites it.
     */
    public static int issueCount;
    private static final int CHECK_MS = 1500;
    private final Handler handler = new Handler();

    private final Runnable open = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(DSPro.this, EnableUnSources.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_pro);
        int issues = 0;
        // Adds one whenever the clipboard service is available; the clipboard content is not read.
        if (getSystemService(CLIPBOARD_SERVICE) != null) {
            issues++;
        }
        // Read with a default of 0, so a missing setting counts as off.
        if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1) {
            issues++;
        }
        if (Settings.Secure.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
            issues++;
        }
        issueCount = issues;
        // onDestroy cancels this delayed open, so a closed screen opens nothing.
        handler.postDelayed(open, CHECK_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(open);
        super.onDestroy();
    }
}
