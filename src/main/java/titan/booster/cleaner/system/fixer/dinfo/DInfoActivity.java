/*
 * Fills six labels once in onCreate, each a localized caption followed by a value read from the
 * platform. Maker, model and release come from build fields, the screen from the display metrics,
 * RAM from ActivityManager memory info and storage from DeviceMemoryInfo. Nothing refreshes
 * afterwards, so the values are those at the moment the screen opened.
 */
package titan.booster.cleaner.system.fixer.dinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.meminfo.DeviceMemoryInfo;

/**
 * Device info: maker, model, Android version, screen, RAM and storage.
 */
public class DInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinfo);
        // Read once here; the screen label shows them as width x height in pixels plus density,
        // for example "1080 x 2340, 440 dpi".
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the object passed in; totalMem is in bytes, which formatFileSize
        // turns into a readable size.
        activityManager.getMemoryInfo(memoryInfo);
        ((TextView) findViewById(R.id.tx_maker_dinfo)).setText(getString(R.string.device_maker) + " " + Build.MANUFACTURER);
        ((TextView) findViewById(R.id.tx_model_dinfo)).setText(getString(R.string.device_model) + " " + Build.MODEL);
        ((TextView) findViewById(R.id.tx_android_dinfo)).setText(getString(R.string.device_android) + " " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")");
        ((TextView) findViewById(R.id.tx_screen_dinfo)).setText(getString(R.string.device_screen) + " " + metrics.widthPixels
                + " x " + metrics.heightPixels + ", " + metrics.densityDpi + " dpi");
        ((TextView) findViewById(R.id.tx_ram_dinfo)).setText(getString(R.string.device_ram) + " " + Formatter.formatFileSize(this, memoryInfo.totalMem));
        ((TextView) findViewById(R.id.tx_storage_dinfo)).setText(getString(R.string.heart_txt_storage) + " "
                + Formatter.formatFileSize(this, DeviceMemoryInfo.getTotalInternalMemorySize()));
    }
}
