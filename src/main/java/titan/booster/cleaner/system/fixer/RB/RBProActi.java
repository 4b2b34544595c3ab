/*
 * Advances the progress bar one unit every STEP_MS. When the bar reaches its max, the real work
 * runs: the boost, plus junk cleaning when started from the fast scan. Then next() picks the
 * screen to open and this one finishes. Subclasses change the end point by overriding next().
 */
package titan.booster.cleaner.system.fixer.RB;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.FS.FSReport;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.after.RBWidAfter;
import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;

/**
 * Boosts as soon as it opens, with a progress bar. Started by the fast scan (extra fromfstoRB =
 * "FS") it also cleans the junk and ends at the scan report, otherwise at the boost result.
 */
public class RBProActi extends AppCompatActivity {
    /**
     * With a bar max of 100, filling takes about 100 × 30 ms = 3 s.
     */
    private static final int STEP_MS = 30;
    private final Handler handler = new Handler();
    private ProgressBar progressBar;
    private int progress;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Pre-increment: the first call shows 1, and the else branch runs on the call that
            // reaches the max.
            progressBar.setProgress(++progress);
            if (progress < progressBar.getMax()) {
                handler.postDelayed(this, STEP_MS);
            } else {
                RBActivity.boost(RBProActi.this);
                if (fromFastScan()) {
                    // Junk is found and deleted in one pass, after the boost.
                    JunkCleanActivity.deleteJunk(RBProActi.this, JunkCleanActivity.findJunk(RBProActi.this));
                }
                startActivity(next());
                finish();
            }
        }
    };

    private boolean fromFastScan() {
        // Any other value, or a missing extra, means the run did not come from the fast scan.
        return "FS".equals(getIntent().getStringExtra("fromfstoRB"));
    }

    /** The screen the boost ends at. */
    protected Intent next() {
        return new Intent(this, fromFastScan() ? FSReport.class : RBWidAfter.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rb_pro);
        progressBar = findViewById(R.id.progressbar_rb_pro);
        ((TextView) findViewById(R.id.tx_rb_pro)).setText(getTitle());
        handler.postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending step so a closed screen neither boosts nor opens the next screen.
        handler.removeCallbacks(step);
        super.onDestroy();
    }
}
