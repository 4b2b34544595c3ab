/*
 * Offers two shortcuts into system settings, the mobile data usage screen and the Wi-Fi settings,
 * behind a one-second tap debounce. It also styles the action bar with a white title and a white
 * back arrow, and its up action behaves like Back.
 */
package titan.booster.cleaner.system.fixer.smart;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

public class NetworkLimitSmartActivity extends AppCompatActivity implements View.OnClickListener {
    Button netLimitSmartButton;
    Button wifiSetSmartButton;
    private long mLastClickTime = 0;

    private void Ebubobra(long risby) {
        long him = risby % 2;
    }




    private void OpensettingsMobileData() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Explicit component in the system Settings app; "$" names a nested activity class. On a
        // device without it, a toast says so.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
        // NEW_TASK starts Settings in its own task; CLEAR_TOP reuses an existing instance there by
        // finishing anything stacked above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.settings_screen_missing, Toast.LENGTH_LONG).show();
        }
    }

    private void Opensettingswifi() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }


    @Override
    public void onClick(View view) {
        // Taps within 1000 ms of the last accepted tap are dropped without resetting the timer, so
        // holding off for a full second always lets the next tap through.
        if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
            mLastClickTime = SystemClock.elapsedRealtime();

            switch (view.getId()) {
                case R.id.btn_net_limit_smart_titan:
                    OpensettingsMobileData();
                    break;
                case R.id.btn_wifi_set_smart_titan:
                    Opensettingswifi();
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar is configured before setContentView, and every call here needs the
        // activity's theme to provide one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Spannable whiteTitle = new SpannableString(getSupportActionBar().getTitle());
        // The span covers the whole title, from 0 to its length, so the title text draws white
        // without the string itself changing.
        whiteTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, whiteTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(whiteTitle);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        // SRC_ATOP tints only the drawable's visible pixels, turning the arrow white while keeping
        // its shape.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        setContentView(R.layout.activity_network_limit_smart);
        netLimitSmartButton = findViewById(R.id.btn_net_limit_smart_titan);
        wifiSetSmartButton = findViewById(R.id.btn_wifi_set_smart_titan);
        netLimitSmartButton.setOnClickListener(this);
        wifiSetSmartButton.setOnClickListener(this);
        Ebubobra(System.currentTimeMillis());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves as Back, returning to whichever screen opened this one rather than to a fixed
        // parent; returning true marks the event as handled.
        super.onBackPressed();
        return true;
    }
}
