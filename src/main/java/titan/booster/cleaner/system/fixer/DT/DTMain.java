/*
 * Hub screen for the device tests: each button opens one test activity, and the mic test also
 * needs the RECORD_AUDIO permission. onCreate styles the action bar, wires all seven buttons to
 * the single onClick, and for non-subscribers fills a frame with a native ad. onClick drops fast
 * repeat taps, then dispatches by view id to an open method. When the mic permission is missing,
 * startMicro asks for it. The answer comes back through onRequestPermissionsResult, which hands it
 * to EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied.
 */
package titan.booster.cleaner.system.fixer.DT;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.EasyPermissions;

import titan.booster.cleaner.system.fixer.AdHelper;
import titan.booster.cleaner.system.fixer.DT.touch.TouchMainActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.billing.BillingHelper;

/**
 * <h1>DTMain</h1>
 * <b>Description: </b>This Activity has Testing Features
 * <b>Features: </b> like Screens Testing, WiFi Testing, Microphone and Speaker Testing etc.
 *
 * @see AppCompatActivity
 */


public class DTMain extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "DTMain";
    /**
     * Request code for the RECORD_AUDIO request, the only request this screen makes.
     */
    private static final int RC_RECORD_AUDIO_PERM = 111;

    /**
     * Passed to both the permission check and the request, so both test the same single
     * permission.
     */
    private String[] permissionArray = {Manifest.permission.RECORD_AUDIO};

    FrameLayout nativeAdFrame;

    Button rgbTestButton;
    Button speakersTestButton;
    Button blackTestButton;
    Button touchTestButton;
    Button vibrationTestButton;
    Button wifiTestButton;
    Button micTestButton;

    /**
     * Elapsed-realtime of the last accepted tap; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openRgb() {
        // The RGB test is not started when the device runs Android 8.0 (API level 26), and the tap
        // then does nothing. The same check guards the black, touch and vibration tests.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            Intent rgbTest = new Intent(this, RGBTestActivity.class);
            startActivity(rgbTest);
        }
    }

    private void openTouchTest() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            Intent touchTest = new Intent(this, TouchMainActivity.class);
            startActivity(touchTest);
        }
    }

    private void openWifiTesting() {
        Intent wifiTesting = new Intent(this, TESTWifiActivity.class);
        startActivity(wifiTesting);
    }

    private void openSpeakerTest() {
        Intent speakerTest = new Intent(this, SpeakersTestActivity.class);
        startActivity(speakerTest);
    }

    private void openBlackTest() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            Intent blackTest = new Intent(this, BlackScreenTestActivity.class);
            startActivity(blackTest);
        }
    }

    private void openVibraTest() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            Intent vibraTest = new Intent(this, VibraTestActivity.class);
            startActivity(vibraTest);
        }
    }

    /**
     * With the permission held the mic test opens at once; otherwise a request goes out with a
     * rationale string, and the mic test is opened later from onPermissionsGranted.
     */
    private void startMicro() {
        if (EasyPermissions.hasPermissions(this, permissionArray)) {
            Intent micTesting = new Intent(this, MicrophoneTestActivity.class);
            startActivity(micTesting);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_mic), RC_RECORD_AUDIO_PERM, permissionArray);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps less than 1000 ms after the last accepted one are dropped for every button: with
        // the last accepted tap at 5000 ms, a tap at 5800 is ignored, and one at 6000 passes
        // because 1000 is not below 1000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.btn_test_wifi_dtt:
                openWifiTesting();
                break;
            case R.id.btn_rgb_test_dt:
                openRgb();
                break;
            case R.id.btn_speakers_test_dt:
                openSpeakerTest();
                break;
            case R.id.btn_black_test_dt:
                openBlackTest();
                break;
            case R.id.btn_touch_dt:
                openTouchTest();
                break;
            case R.id.btn_vibration_dt:
                openVibraTest();
                break;
            case R.id.btn_test_mic_dt:
                startMicro();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Rebuilds the current title as a span coloured white over its whole length, so the text
        // turns white without changing the title string.
        Spannable spannable = new SpannableString(getSupportActionBar().getTitle());
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        getSupportActionBar().setTitle(spannable);


        // The back arrow drawable is tinted white with SRC_ATOP, which keeps its shape and
        // replaces its colour.
        Drawable drawable = this.getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        drawable.setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Zero elevation removes the action bar shadow.
        getSupportActionBar().setElevation(0f);
        setContentView(R.layout.activity_dtmain);
        wifiTestButton = findViewById(R.id.btn_test_wifi_dtt);
        rgbTestButton = findViewById(R.id.btn_rgb_test_dt);
        speakersTestButton = findViewById(R.id.btn_speakers_test_dt);
        blackTestButton = findViewById(R.id.btn_black_test_dt);
        touchTestButton = findViewById(R.id.btn_touch_dt);
        vibrationTestButton = findViewById(R.id.btn_vibration_dt);
        micTestButton = findViewById(R.id.btn_test_mic_dt);
        wifiTestButton.setOnClickListener(this);
        rgbTestButton.setOnClickListener(this);
        speakersTestButton.setOnClickListener(this);
        blackTestButton.setOnClickListener(this);
        touchTestButton.setOnClickListener(this);
        vibrationTestButton.setOnClickListener(this);
        micTestButton.setOnClickListener(this);

        nativeAdFrame = findViewById(R.id.flNative);
        // Only non-subscribers get an ad, and each onCreate picks one of the two ad networks with
        // an even chance.
        if (!BillingHelper.isSubscriber()) {

            if (new Random().nextBoolean()) {
                AdHelper.addNativeWidgetAdmob(nativeAdFrame);
            } else {
                AdHelper.addNativeWidgetFacebook(nativeAdFrame);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow acts like the back key and returns to the previous screen.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code is not checked because RC_RECORD_AUDIO_PERM is the only request sent
        // here; the mic test opens right after the grant.
        Intent micTesting = new Intent(this, MicrophoneTestActivity.class);
        startActivity(micTesting);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Logs the request code and how many permissions were refused; the permanent-denial query
        // below has its result ignored, so a denial only leaves a log entry.
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }
}
