/*
 * Shows a battery screen that mirrors the live battery level and temperature and rates battery
 * drain as "Excellent" or "Fast Draining" from free memory and Bluetooth state. It also offers
 * buttons to the optimizer, display settings, battery details and the system battery usage screen.
 * onCreate finds most views, picks an ad for non-subscribers and computes the status once. onStart
 * registers a battery receiver that writes into the same views and fields, and onStop unregisters
 * it. Clicks go through one handler with a one-second debounce.
 */
package titan.booster.cleaner.system.fixer.BS;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.fanrunqi.waveprogress.WaveProgressView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.Date;
import java.util.Random;

import titan.booster.cleaner.system.fixer.AdHelper;
import titan.booster.cleaner.system.fixer.AlreadyBoostedActivity;
import titan.booster.cleaner.system.fixer.Battery.BatteryActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.billing.BillingHelper;

public class BSMain extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set in onCreate before showStatus reads it; null on a device with no Bluetooth adapter.
     */
    private BluetoothAdapter bluetoothAdapter;

    RelativeLayout optimizeLayout;

    ProgressBar batteryProgressBar;
    LinearLayout displaySettingsLayout, batteryDetailLayout, batteryUsageLayout;
    TextView temperatureText;
    ShimmerTextView percentageText, statusText;
    WaveProgressView waveProgress;

    FrameLayout nativeAdContainer;

    /**
     * Both are overwritten by every battery broadcast; temperature holds whole degrees Celsius,
     * already divided down.
     */
    int batteryLevel;
    int temperature;
    Shimmer shimmer;
    /**
     * The same instance is registered in onStart and unregistered in onStop, which is what lets
     * unregisterReceiver match it.
     */
    private BroadcastReceiver mBatInfoReceiver = new BatteryReceiver();

    /**
     * Time of the last accepted click on the elapsedRealtime clock; zero lets the first click
     * through.
     */
    private long mLastClickTime = 0;

    /**
     * Chooses between the optimizer and the already-optimized screen. The stored value is a date
     * and hour in "yyyyMMddHH" form, e.g. "2026121614". An empty string means no run was recorded,
     * so the optimizer opens.
     */
    private void openOptimizerOrAlreadyBoosted() {
        SharedPreferences prefs = getSharedPreferences("titan.booster.cleaner.system.fixer", Context.MODE_PRIVATE);
        String storedHour = prefs.getString("BSAlreadEntry", "");
        if ("".equals(storedHour)) {

            openOptimizer();

        } else {
            // The same pattern is used here, so a plain string comparison works and a different
            // day never matches.
            String currentHour = DateFormat.format("yyyyMMddHH", new Date()).toString();
            // A stored "2026121614" matches any time from 14:00 to 14:59 on that day.
            if (storedHour.equals(currentHour)) {
                launchAlreadyBoosted();
            } else {
                openOptimizer();
            }
        }
    }


    class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Falls back to 0 when the intent lacks the extra, which sets the bar and wave to
            // empty.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // The extra is in tenths of a degree, and integer division truncates: 347 becomes 34
            // and shows as "34 °C".
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;

            batteryProgressBar.setProgress(batteryLevel);

            // The wave's colour, maximum and text style are reset on every broadcast, not only
            // once.
            waveProgress.setCurrent(batteryLevel, String.valueOf(batteryLevel) + '%');
            waveProgress.setMaxProgress(100);
            waveProgress.setWaveColor("#f1e811");
            waveProgress.setText("#000000", 60);

            percentageText.setText(batteryLevel + " %");
            temperatureText.setText(getResources().getString(R.string.textTemperature) + temperature + " °C");
        }
    }

    /**
     * The views are found before registering, because the sticky broadcast may reach onReceive
     * while registerReceiver runs.
     */
    private void registerBatteryReceiver() {
        temperatureText = findViewById(R.id.txt_battery_temp_saver);
        batteryProgressBar = findViewById(R.id.progressbar_battery_saver);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and the screen fills without waiting for a change.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    private void launchAlreadyBoosted() {
        Intent intent = new Intent(this, AlreadyBoostedActivity.class);
        startActivity(intent);
    }

    private void openOptimizer() {
        Intent intent = new Intent(this, BsOptActi.class);
        startActivity(intent);
    }


    private void Opensettingsdisplay() {
        Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
        this.startActivity(intent);
    }


    /**
     * Shows "Fast Draining" in red unless free memory is above the threshold and Bluetooth is
     * absent or off; then it shows "Excellent" in green.
     */
    private void showStatus() {
        /*
         * BLUETOOTH
         */
        BluetoothAdapter.getDefaultAdapter();
        /*
         * RAM
         */
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Example: availMem of 2,040,000,000 gives 2000.
        int availableMegs = (int) (memoryInfo.availMem / 1020000L);


        // totalMem exists only from Jelly Bean on, so older devices keep whatever text the layout
        // gives statusText.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

        } else {


            if (bluetoothAdapter != null) {
                // Example: totalMem of 4,500,000,000 gives a threshold of 1000, so 2000 passes and
                // only Bluetooth decides the result.
                if (availableMegs > (int) (memoryInfo.totalMem / 4500000L)) {
                    if (bluetoothAdapter.isEnabled()) {
                        statusText.setText("Fast Draining");
                        statusText.setTextColor(Color.RED);
                    } else {
                        statusText.setText("Excellent");
                        statusText.setTextColor(Color.GREEN);
                    }
                } else {
                    statusText.setText("Fast Draining");
                    statusText.setTextColor(Color.RED);
                }

            } else {

                if (availableMegs > (int) (memoryInfo.totalMem / 4500000L)) {
                    statusText.setText("Excellent");
                    statusText.setTextColor(Color.GREEN);
                } else {
                    statusText.setText("Fast Draining");
                    statusText.setTextColor(Color.RED);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Example: with the last accepted click at 5000 ms, a click at 5800 is ignored and one at
        // 6000 goes through, since 1000 is not below 1000.
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < 1000) {
        } else {
            this.mLastClickTime = SystemClock.elapsedRealtime();
            // Each case id is also the id of a layout given this listener in onCreate.
            switch (view.getId()) {

                case R.id.btn_optimize_saver:
                    openOptimizerOrAlreadyBoosted();
                    break;

                case R.id.btn_displaySet_bs:
                    Opensettingsdisplay();
                    break;




                case R.id.btn_btrydetail_bs:
                    Intent batteryInfoIntent = new Intent(this, BatteryActivity.class);
                    startActivity(batteryInfoIntent);
                    break;

                case R.id.btn_btryusage_bs:
                    // Opens the system battery usage screen rather than a screen of this app.
                    Intent batteryUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    startActivity(batteryUsageIntent);
                    break;
                
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bs_main);

        percentageText = findViewById(R.id.text_battery_percentage_saver);
        statusText = findViewById(R.id.txt_battery_status_saver);

        nativeAdContainer = findViewById(R.id.flNative);

        if (!BillingHelper.isSubscriber()) {
            // nextInt(3) yields 0, 1 or 2 with equal chance, so each ad source is picked a third
            // of the time.
            int i = new Random().nextInt(3);
            if (i == 0) {
                AdHelper.addFacebookBanner(nativeAdContainer);
            } else if (i == 1) {
                AdHelper.addBannerAdmob(nativeAdContainer);
            } else {
                AdHelper.loadProBanner(nativeAdContainer);
            }

        }

        shimmer = new Shimmer();
        shimmer.start(percentageText);
        shimmer.start(statusText);

        // Must come before showStatus below, which reads this field.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.tx_battery_save_titan));
        Spannable wordtoSpan = new SpannableString(getSupportActionBar().getTitle());

        wordtoSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordtoSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(wordtoSpan);

        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The status is worked out once per creation; battery broadcasts do not refresh it.
        showStatus();

        displaySettingsLayout = findViewById(R.id.btn_displaySet_bs);
        optimizeLayout = findViewById(R.id.btn_optimize_saver);
        batteryDetailLayout = findViewById(R.id.btn_btrydetail_bs);
        batteryUsageLayout = findViewById(R.id.btn_btryusage_bs);
        // Found in onCreate, which runs before onStart registers the receiver, so onReceive can
        // use it along with percentageText.
        waveProgress = findViewById(R.id.waveProgressbar_titan);



        displaySettingsLayout.setOnClickListener(this);
        optimizeLayout.setOnClickListener(this);
        batteryDetailLayout.setOnClickListener(this);
        batteryUsageLayout.setOnClickListener(this);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whatever activity is below this one in the back stack.
        finish();
        return true;

    }

    @Override
    protected void onStart() {
        registerBatteryReceiver();
        super.onStart();
    }

    private void goback() {
        super.onBackPressed();
    }


    @Override
    protected void onStop() {
        // Balances the registration in onStart, so each start and stop pair leaves exactly one
        // registration at a time.
        unregisterReceiver(mBatInfoReceiver);
        super.onStop();
    }


}
