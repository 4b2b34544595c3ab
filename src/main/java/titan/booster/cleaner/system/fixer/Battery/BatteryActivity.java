/*
 * Fills seven text views from the sticky battery-changed broadcast: numbers are shown with units,
 * and status, health and plug codes are looked up in string arrays. The receiver is registered in
 * onStart and removed in onStop, so values refresh only while the screen is visible. Registering
 * delivers the current sticky state at once.
 */
package titan.booster.cleaner.system.fixer.Battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

/**
 * Battery info: level, status, health, plug, voltage, temperature and technology, from the
 * battery broadcast.
 */
public class BatteryActivity extends AppCompatActivity {
    private TextView levelText, statusText, healthText, plugText, voltageText, temperatureText, technologyText;

    /**
     * Missing extras fall back to 0, which for status, health and plug selects the array's first
     * entry.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            levelText.setText(getString(R.string.textLevel) + " " + intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) + " %");
            statusText.setText(getString(R.string.battery_status) + " " + name(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0),
                    R.array.battery_statuses));
            healthText.setText(getString(R.string.battery_health) + " " + name(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0),
                    R.array.battery_healths));
            plugText.setText(getString(R.string.battery_plug) + " " + name(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0),
                    R.array.battery_plugs));
            voltageText.setText(getString(R.string.battery_voltage) + " " + intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV");
            // The extra is in tenths of a degree, so float division turns 315 into 31.5 °C.
            temperatureText.setText(getString(R.string.textTemperature) + " " + intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + " \u00b0C");
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // The technology extra may be absent; null shows as nothing after the label.
            technologyText.setText(getString(R.string.battery_technology) + " " + (technology == null ? "" : technology));
        }
    };

    /** The name at index value of the array, or the first (unknown) one past its end. */
    private String name(int value, int arrayId) {
        String[] names = getResources().getStringArray(arrayId);
        // Example: value 2 with five names returns names[2]; 7 or -1 returns names[0]. The array
        // must hold at least one entry.
        return value >= 0 && value < names.length ? names[value] : names[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        levelText = findViewById(R.id.tx_level_battery);
        statusText = findViewById(R.id.tx_status_battery);
        healthText = findViewById(R.id.tx_health_battery);
        plugText = findViewById(R.id.tx_plug_battery);
        voltageText = findViewById(R.id.tx_voltage_battery);
        temperatureText = findViewById(R.id.tx_temp_battery);
        technologyText = findViewById(R.id.tx_technology_battery);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onStop() {
        unregisterReceiver(batteryReceiver);
        super.onStop();
    }
}
