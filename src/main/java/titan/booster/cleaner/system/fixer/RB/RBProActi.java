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

/**
 * Boosts as soon as it opens, with a progress bar. Started by the fast scan (extra fromfstoRB =
 * "FS") it ends at the scan report, otherwise at the boost result.
 */
public class RBProActi extends AppCompatActivity {
    private static final int STEP_MS = 30;
    private final Handler handler = new Handler();
    private ProgressBar progressBar;
    private int progress;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            progressBar.setProgress(++progress);
            if (progress < progressBar.getMax()) {
                handler.postDelayed(this, STEP_MS);
            } else {
                RBActivity.boost(RBProActi.this);
                startActivity(next());
                finish();
            }
        }
    };

    /** The screen the boost ends at. */
    protected Intent next() {
        boolean fromFastScan = "FS".equals(getIntent().getStringExtra("fromfstoRB"));
        return new Intent(this, fromFastScan ? FSReport.class : RBWidAfter.class);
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
        handler.removeCallbacks(step);
        super.onDestroy();
    }
}
