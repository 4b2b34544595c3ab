/*
 * Report screen shown after a clean. onCreate stamps the current date-and-hour into shared
 * preferences, which FSActivity uses to skip a second scan within the same hour. It also fills in
 * the junk and free-RAM text, routes six settings buttons through onClick, and for non-subscribers
 * adds one of three banners picked at random. onStart refreshes the network and Bluetooth rows and
 * registers a battery receiver that drives the temperature text and bar. onStop unregisters that
 * receiver, keeping the pair balanced across every start and stop.
 */
package titan.booster.cleaner.system.fixer.FS;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Random;

import titan.booster.cleaner.system.fixer.AdHelper;
import titan.booster.cleaner.system.fixer.MainActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.billing.BillingHelper;
import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;

public class FSReport extends AppCompatActivity implements View.OnClickListener {

    FrameLayout adContainer;
    public static final String TAG = "Battery Saver";
    private ProgressBar temperatureProgressBar;
    TextView ramText;
    TextView junkText;
    TextView temperatureText;

    LinearLayout bluetoothLayout;
    LinearLayout wifiLayout;
    LinearLayout mobileDataLayout;

    Button dispSettingsButton;
    Button dispSettingsBbButton;
    Button bluetoothSettingsButton;
    Button wifiSettingsButton;
    Button mobileDataButton;
    Button batteryUsageButton;

    private BluetoothAdapter bluetoothAdapter;
    RelativeLayout junkLayout;
    /**
     * Last battery temperature in whole degrees Celsius, written by BatteryTemperatureReceiver.
     */
    int temperature;

    /**
     * Static, so shared by all instances and overwritten on each checkNetworkConnection call.
     */
    private static boolean wifiConnected = false; //wifi mode is on
    private static boolean mobileConnected = false; // mobile data mode is truned on

    Context context = this;
    /**
     * The same instance is registered in onStart and unregistered in onStop; unregisterReceiver
     * only accepts an instance that is currently registered.
     */
    private BroadcastReceiver mBatInfoReceiver = new BatteryTemperatureReceiver();
    /**
     * elapsedRealtime of the last accepted click; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;


    /* Stores the date and hour of the last clean */
    private void saveCleanedHour() {


        // The date and 24-hour hour, e.g. "2026121614"; FSActivity compares against the same
        // format.
        String currentHour = DateFormat.format("yyyyMMddHH", new Date()).toString();

        SharedPreferences sharedPreferences = context.getSharedPreferences("titan.booster.cleaner.system.fixer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cfdateFSR", currentHour);
        Ebubobra(System.currentTimeMillis());
        // commit writes synchronously, so the hour is stored before FSActivity can read it on a
        // later launch.
        editor.commit();


    }

    private void Ebubobra(long time) {
        long parity = time % 2L;
    }


    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
     * as soon as it registers and the temperature appears without waiting for a change.
     */
    private void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mBatInfoReceiver, filter);

    }

    /**
     * Targets one Settings activity by component name. If the device has no such activity, the
     * ActivityNotFoundException becomes a toast instead of a crash.
     */
    private void OpensettingsMobileData() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.settings_screen_missing, Toast.LENGTH_LONG).show();
        }
    }

    private void Opensettingsbluetooth() {

        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);

        startActivity(intent);
    }

    private void Opensettingsdisplay() {

        startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
    }

    private void Opensettingswifi() {

        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }


    private void backToMain() {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * Both rows are hidden first, so only the current network type ends up visible. With no active
     * network both stay hidden; for example, an active Wi-Fi network shows only the Wi-Fi row.
     */
    private void checkNetworkConnection() {

        wifiLayout.setVisibility(View.GONE);
        mobileDataLayout.setVisibility(View.GONE);
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMan.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            wifiConnected = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
            if (wifiConnected) {

                wifiLayout.setVisibility(View.VISIBLE);
                if (mobileConnected) {
                    mobileDataLayout.setVisibility(View.VISIBLE);
                }
            } else if (mobileConnected) {
                mobileDataLayout.setVisibility(View.VISIBLE);
            } else {
                wifiLayout.setVisibility(View.GONE);
                mobileDataLayout.setVisibility(View.GONE);
            }

        }
    }

    private void checkBluetooth() {

        // getDefaultAdapter returns null on hardware without Bluetooth, so the null check hides
        // the row there as well as when Bluetooth is off.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothLayout.setVisibility(View.VISIBLE);
        } else {
            bluetoothLayout.setVisibility(View.GONE);
        }
    }

    private void showFreeRam() {

        // Available system memory in bytes comes from ActivityManager.MemoryInfo.availMem.
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem);
        // The long division truncates before the result becomes a double, so freeMegs holds a
        // whole number.
        double freeMegs = memoryInfo.availMem / 1058576L;
        // The localized text is appended to the "0.00" pattern, so it follows a number rounded to
        // two decimals.
        DecimalFormat df = new DecimalFormat("0.00" + getString(R.string.tx_ram_free_now_titan));
        if (ramText != null) {
            ramText.setText(df.format(freeMegs / 950.0));
        }


    }

    @Override
    public void onClick(View view) {
        // Debounce: with a click accepted at 5000 ms, a tap at 5600 ms is ignored (600 < 1000) and
        // one at 6000 ms is accepted (exactly 1000).
        if (SystemClock.elapsedRealtime() - this.mLastClickTime >= 1000L) {


            this.mLastClickTime = SystemClock.elapsedRealtime();
            // The timestamp is updated before this switch, so a tap on an unlisted view still
            // starts the one-second lockout. Both display buttons lead to the same settings
            // screen.
            switch (view.getId()) {
                default:
                    return;
                case R.id.btn_mobiledata_fsr:
                    OpensettingsMobileData();
                    break;

                case R.id.btn_wifiset_fsr:
                    Opensettingswifi();
                    break;

                case R.id.btn_dispset_bb_psr:
                    Opensettingsdisplay();
                    break;

                case R.id.btn_disp_set_fsr:
                    Opensettingsdisplay();
                    break;

                case R.id.btn_btryusage_fsr:
                    startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
                    break;

                case R.id.btn_blueth_fsr:
                    Opensettingsbluetooth();
                    break;

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsreport);


        LinearLayout layout = findViewById(R.id.ad_FsRep_aa_titan);


        // The Up arrow shown here is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        ramText = findViewById(R.id.tx_ram_fsr_titan);
        junkText = findViewById(R.id.tx_jnk_fsr_titan);
        // Shows the static jnkString from JunkCleanActivity as-is, followed by the "junk cleaned"
        // text.
        junkText.setText(JunkCleanActivity.jnkString + " " + getString(R.string.junk_cleaned));

        temperatureText = findViewById(R.id.tx_tempi_fsr_titan);
        temperatureProgressBar = findViewById(R.id.prbartemp_fsr_titan);

        dispSettingsButton = findViewById(R.id.btn_disp_set_fsr);
        dispSettingsBbButton = findViewById(R.id.btn_dispset_bb_psr);
        bluetoothSettingsButton = findViewById(R.id.btn_blueth_fsr);
        wifiSettingsButton = findViewById(R.id.btn_wifiset_fsr);
        mobileDataButton = findViewById(R.id.btn_mobiledata_fsr);
        batteryUsageButton = findViewById(R.id.btn_btryusage_fsr);
        adContainer=findViewById(R.id.flNative);


        dispSettingsButton.setOnClickListener(this);
        dispSettingsBbButton.setOnClickListener(this);
        bluetoothSettingsButton.setOnClickListener(this);
        wifiSettingsButton.setOnClickListener(this);
        mobileDataButton.setOnClickListener(this);
        batteryUsageButton.setOnClickListener(this);

        bluetoothLayout = findViewById(R.id.ly_blueth_fsr);
        mobileDataLayout = findViewById(R.id.ly_mobiledata_fsr);
        wifiLayout = findViewById(R.id.ly_wifi_fsr);


        AnimationUtils.loadAnimation(this, R.anim.fade_anim);


        // Runs on every creation, including a recreation after rotation, so each one stamps the
        // current hour again.
        saveCleanedHour();


        junkLayout = findViewById(R.id.rlyout_junk_titan);
        // The junk row is hidden on versions before KitKat (API 19).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            junkLayout.setVisibility(View.GONE);
        }

        showFreeRam();

        if (!BillingHelper.isSubscriber()) {
            // nextInt(3) yields 0, 1 or 2 with equal chance: 0 gives the Facebook banner, 1 the
            // AdMob banner, 2 the pro banner.
            int adChoice = new Random().nextInt(3);
            if (adChoice == 0) {
                AdHelper.addFacebookBanner(adContainer);
            } else if (adChoice == 1) {
                AdHelper.addBannerAdmob(adContainer);
            } else {
                AdHelper.loadProBanner(adContainer);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens MainActivity and finishes, and the event still goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToMain();
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Rows and receiver are refreshed on every start, so returning from a settings screen reflects
     * changes made there.
     */
    @Override
    public void onStart() {
        super.onStart();
        checkNetworkConnection();
        checkBluetooth();
        registerBatteryReceiver();
    }

    @Override
    public void onStop() {
        // Unregistering here balances the registration in onStart; skipping it would leave the
        // receiver registered past onStop.
        unregisterReceiver(mBatInfoReceiver);
        super.onStop();
    }


    /**
     * Non-static inner class, so onReceive can write the activity's temperature field and views.
     */
    class BatteryTemperatureReceiver extends BroadcastReceiver {
        BatteryTemperatureReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_TEMPERATURE is in tenths of a degree and integer division truncates; for
            // example, 357 becomes 35. A missing extra gives 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;

            if (temperatureProgressBar != null) {
                // With a maximum of 50, a reading of 35 fills 70% of the bar; readings above 50
                // are clamped to a full bar by ProgressBar.
                temperatureProgressBar.setMax(50);
                temperatureProgressBar.setProgress(temperature);
            }
            temperatureText.setText(getString(R.string.textTemperature) + " " + temperature + " " + "°C");

        }
    }

    /**
     * Up only finishes this screen, whereas the back key also opens MainActivity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
