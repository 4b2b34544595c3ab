/*
 * Reads the battery temperature once from the sticky broadcast and shows it in whole degrees. Cool
 * runs RBActivity.boost, stores the finish time under CDdatelabel, shows a done message and
 * disables the button, so each visit cools once.
 */
package titan.booster.cleaner.system.fixer.CD;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.RB.RBActivity;

/**
 * CPU cooler: shows the battery temperature; Cool ends background processes and stores the date
 * and hour under CDdatelabel, which the Tools tab reads.
 */
public class CDMain extends AppCompatActivity {
    private TextView temperatureText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd);
        temperatureText = findViewById(R.id.tx_temp_cd);
        final TextView resultText = findViewById(R.id.tx_result_cd);
        final Button coolButton = findViewById(R.id.btn_cool_cd);
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery intent, or null if there is none.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Integer division drops the tenth: 315 shows as 31 °C, and no intent shows 0.
        int temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
        temperatureText.setText(getString(R.string.textTemperature) + " " + temperature + " \u00b0C");
        coolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The freed byte count that boost returns is not used here.
                RBActivity.boost(CDMain.this);
                // Same ten-digit year, month, day and hour format as BSAlreadEntry; commit
                // finishes before the text changes.
                getSharedPreferences("titan.booster.cleaner.system.fixer", Context.MODE_PRIVATE).edit()
                        .putString("CDdatelabel", DateFormat.format("yyyyMMddHH", new Date()).toString()).commit();
                resultText.setText(R.string.successfully_done);
                coolButton.setEnabled(false);
            }
        });
    }
}
