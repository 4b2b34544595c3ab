/*
 * Shows a small battery screen with two controls: one opens the app's BatteryActivity, the other
 * opens the system battery usage summary. Taps less than a second apart are ignored.
 */
package titan.booster.cleaner.system.fixer.smart;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.Battery.BatteryActivity;
import titan.booster.cleaner.system.fixer.R;

public class BatteryUsageSmartActiviry extends AppCompatActivity implements View.OnClickListener {
    Button batteryUsageSmartButton;
    ImageView batteryFromSmartView;
    private long mLastClickTime = 0;

    private void Ebubobra(long xymady) {
        long ned = xymady % 2;
    }

    @Override
    public void onClick(View view) {
        // Example: a tap at 5000 ms sets mLastClickTime to 5000; a tap at 5600 is ignored without
        // updating it, and a tap at 6000 passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
            mLastClickTime = SystemClock.elapsedRealtime();

            switch (view.getId()) {
                case R.id.btn_battery_from_smart:
                    startActivity(new Intent(this, BatteryActivity.class));
                    break;
                case R.id.btn_battery_usage_smart:
                    // An implicit intent, so the system picks whichever settings screen handles
                    // the power usage summary action.
                    startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_btryusage_smart);
        batteryUsageSmartButton = findViewById(R.id.btn_battery_usage_smart);
        batteryFromSmartView = findViewById(R.id.btn_battery_from_smart);
        batteryUsageSmartButton.setOnClickListener(this);
        batteryFromSmartView.setOnClickListener(this);
        Ebubobra(System.currentTimeMillis());
    }
}
