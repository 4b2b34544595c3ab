/*
 * Shows the result screen after battery saving, offering shortcuts to Bluetooth, Wi-Fi, mobile
 * data, display and battery usage settings. The Bluetooth, Wi-Fi and mobile data rows are shown
 * only while that feature is on or is the active connection, and this is checked again in every
 * onStart. Setting buttons share one debounced click handler. The OK button finishes the screen,
 * while back and the up arrow both start MainActivity with clear-top flags and then finish.
 */
package titan.booster.cleaner.system.fixer.BS;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import titan.booster.cleaner.system.fixer.AdHelper;
import titan.booster.cleaner.system.fixer.MainActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.billing.BillingHelper;

public class BSResult extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "Battery Saver";

    Button wifiButton, mobileDataButton, bluetoothButton, displaySettingsButton,
            batteryUsageButton, displaySettingsTitanButton;

    ImageView okButton;
    Animation mainLayoutAnimation;

    /**
     * Their visibility is set by checkNetworkConnection and checkBluetooth on each start.
     */
    LinearLayout mobileDataLayout, bluetoothLayout, wifiLayout;
    LinearLayout mainLayout;

    FrameLayout nativeAdContainer;

    private long mLastClickTime = 0;

    /**
     * Targets one specific activity inside the system Settings app. On a device without it, a
     * toast says so.
     */
    private void OpensettingsMobileData() {
        Intent mobileIntent = new Intent(Intent.ACTION_MAIN);
        mobileIntent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$DataUsageSummaryActivity"));
        mobileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            startActivity(mobileIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.settings_screen_missing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static, so the values are shared by every instance and kept between visits; they change only
     * when a connected active network is found.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;

    private void Opensettingsbluetooth() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);

    }

    private void Opensettingswifi() {

        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        this.startActivity(intent);
    }

    private void Opensettingsdisplay() {
        Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
        this.startActivity(intent);
    }


    private void checkNetworkConnection() {

        // Hides both rows first, so a row left visible by an earlier start disappears when there
        // is no active or connected network.
        wifiLayout.setVisibility(View.GONE);
        mobileDataLayout.setVisibility(View.GONE);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null) {
            if (network.isConnected()) {
                // getType returns a single type, so at most one of these flags is true for one
                // network.
                wifiConnected = network.getType() == ConnectivityManager.TYPE_WIFI;
                mobileConnected = network.getType() == ConnectivityManager.TYPE_MOBILE;

                if (wifiConnected) {
                    wifiLayout.setVisibility(View.VISIBLE);
                    if (mobileConnected) {
                        mobileDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (mobileConnected) {
                    mobileDataLayout.setVisibility(View.VISIBLE);
                } else {
                    // Any other connected type, such as Ethernet, leaves both rows hidden.
                    wifiLayout.setVisibility(View.GONE);
                    mobileDataLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void checkBluetooth() {

        // With no adapter the Bluetooth row keeps the visibility set in the layout.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                bluetoothLayout.setVisibility(View.VISIBLE);

            } else {
                bluetoothLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks less than 1000 ms after the last accepted one are dropped, as in the battery
        // screen.
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < 1000) {

        } else {
            this.mLastClickTime = SystemClock.elapsedRealtime();
            switch (view.getId()) {
                case R.id.btn_bluetooth_set_psr_titan:
                    Opensettingsbluetooth();
                    break;
                case R.id.btn_wifi_set_psr:
                    Opensettingswifi();
                    break;
                // Both display buttons lead to the same settings screen.
                case R.id.btn_display_settings_aa_ps:
                    Opensettingsdisplay();
                    break;
                case R.id.btn_display_settings_bb_psr_titan:
                    Opensettingsdisplay();
                    break;
                case R.id.btn_mobile_data_psr_titan:
                    OpensettingsMobileData();
                    break;
                case R.id.btn_btryusage_bsr_titan:
                    Intent batteryUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    startActivity(batteryUsageIntent);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_bs_result);

        nativeAdContainer = findViewById(R.id.flNative);

        if (!BillingHelper.isSubscriber()) {
            // nextBoolean picks each of the two native ad sources half the time.
            if (new Random().nextBoolean()) {
                AdHelper.addNativeWidgetAdmob(nativeAdContainer);
            } else {
                AdHelper.addNativeWidgetFacebook(nativeAdContainer);
            }
        }

        displaySettingsButton = findViewById(R.id.btn_display_settings_aa_ps);
        displaySettingsTitanButton = findViewById(R.id.btn_display_settings_bb_psr_titan);
        bluetoothButton = findViewById(R.id.btn_bluetooth_set_psr_titan);
        wifiButton = findViewById(R.id.btn_wifi_set_psr);
        mobileDataButton = findViewById(R.id.btn_mobile_data_psr_titan);
        batteryUsageButton = findViewById(R.id.btn_btryusage_bsr_titan);

        // Gets its own listener below, so it bypasses the debounce in onClick.
        okButton = findViewById(R.id.btnOk);

        displaySettingsButton.setOnClickListener(this);
        displaySettingsTitanButton.setOnClickListener(this);
        bluetoothButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);
        mobileDataButton.setOnClickListener(this);
        batteryUsageButton.setOnClickListener(this);

        bluetoothLayout = findViewById(R.id.layout_bluetooth_psr_titan);
        mobileDataLayout = findViewById(R.id.layout_mobiledata_psr_titan);
        wifiLayout = findViewById(R.id.layout_wifi_psr_titan);
        mainLayout = findViewById(R.id.layout_main_psr_titan);

        // The entry animation starts once, when the activity is created.
        mainLayoutAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_main_layout);
        mainLayout.startAnimation(mainLayoutAnimation);
        AnimationUtils.loadAnimation(this, R.anim.fade_anim);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Reuses the action bar's current title and recolours its full length white.
        Spannable wordtoSpan = new SpannableString(getSupportActionBar().getTitle());

        wordtoSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordtoSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(wordtoSpan);

        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // If back Button is
        // pressed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            // set the new task and clear flags
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // After starting MainActivity and finishing, the key event still goes to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, so coming back from a settings screen refreshes which rows are visible.
        checkNetworkConnection();
        checkBluetooth();
    }

    @Override
    public boolean onSupportNavigateUp() {

        // The up arrow does the same as the back key: it returns to MainActivity and finishes this
        // screen.
        Intent intent = new Intent(this, MainActivity.class);
        // set the new task and clear flags
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

        return true;
    }
}
