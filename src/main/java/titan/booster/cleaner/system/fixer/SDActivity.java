/*
 * Serves as a hub screen that opens the app's tools. onCreate sets the layout, colours the
 * action-bar title and up arrow white, and registers this activity as the single click listener
 * for every tool button. For non-subscribers it also adds one native ad widget. onClick ignores
 * taps that come within one second of the last accepted one, then matches the view id to the
 * activity it starts; both scan buttons open ScanProgress and pass their own id. The back key and
 * the home button go back to MainActivity and close this screen, while the action-bar up arrow
 * only closes it.
 */
package titan.booster.cleaner.system.fixer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import titan.booster.cleaner.system.fixer.Antivirus.ScanProgress;
import titan.booster.cleaner.system.fixer.BS.BSMain;
import titan.booster.cleaner.system.fixer.Battery.BatteryActivity;
import titan.booster.cleaner.system.fixer.CC.CCjActivity;
import titan.booster.cleaner.system.fixer.DT.DTMain;
import titan.booster.cleaner.system.fixer.RB.RBActivity;
import titan.booster.cleaner.system.fixer.appshare.AppShareMain;
import titan.booster.cleaner.system.fixer.billing.BillingHelper;
import titan.booster.cleaner.system.fixer.dinfo.DInfoActivity;
import titan.booster.cleaner.system.fixer.ui.ApMActivity;
import titan.booster.cleaner.system.fixer.ui.MemoryCleanActivity;

public class SDActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout statusLayout;
    RelativeLayout shareLayout;
    LinearLayout batterySaverLayout;
    LinearLayout pranksLayout;
    LinearLayout taskManagerLayout;
    LinearLayout boosterLayout;
    LinearLayout deviceInfoLayout;
    LinearLayout batteryInfoLayout;
    LinearLayout uninstallerLayout;
    LinearLayout homeLayout;
    LinearLayout deviceTestingLayout;
    FrameLayout nativeAdContainer;
    FrameLayout nativeFbAdContainer;
    private Button cmdScan;
    private Button cmdScanFiles;
    /**
     * Elapsed-realtime milliseconds of the last accepted click. Starting at 0 lets the first click
     * through, because time since boot is already well past one second.
     */
    private long mLastClickTime = 0;
    ImageView okButton;

    private void Ebubobra(long x) {
        long o = x % 2;
    }

    private void openPranksListing() {
        try {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + "com.love.prank")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.love.prank")));
        }
    }

    @Override
    public void onClick(View v) {
        // Debounce: with an accepted click at 5000 ms, a tap at 5600 gives 600 < 1000 and is
        // dropped; a tap at 6100 gives 1100 and goes through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Updated only for accepted clicks, so a run of quick taps does not keep pushing the
        // window forward.
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btn_ok:
                finish();
                break;
            case R.id.btn_pranks_sd:
                openPranksListing();
                break;
            case R.id.cmdScan_titan:
                Intent appScanIntent = new Intent(this, ScanProgress.class);
                // The view id goes along as "slot", so ScanProgress can tell which of the two scan
                // buttons started it.
                appScanIntent.putExtra("slot", v.getId());
                startActivity(appScanIntent);
                break;
            case R.id.cmdScanFiles_titan:
                Intent fileScanIntent = new Intent(this, ScanProgress.class);
                fileScanIntent.putExtra("slot", v.getId());
                startActivity(fileScanIntent);
                break;
            case R.id.btn_apps_share_sdone:
                startActivity(new Intent(this, AppShareMain.class));
                break;
            case R.id.btn_status_sdone:
                startActivity(new Intent(this, CCjActivity.class));
                break;
            case R.id.btn_battery_saver_sdone:
                startActivity(new Intent(this, BSMain.class));
                break;
            case R.id.btn_task_manager_sdone:
                startActivity(new Intent(this, MemoryCleanActivity.class));
                break;
            case R.id.btn_booster_sdone:
                startActivity(new Intent(this, RBActivity.class));
                break;
            case R.id.btn_device_info_sdone:
                startActivity(new Intent(this, DInfoActivity.class));
                break;
            case R.id.btn_battery_info_sdone:
                startActivity(new Intent(this, BatteryActivity.class));
                break;
            case R.id.btn_device_testing_sdone:
                startActivity(new Intent(this, DTMain.class));
                break;
            case R.id.btn_uninstaller_sdone:
                startActivity(new Intent(this, ApMActivity.class));
                break;
            case R.id.btn_home_sdone:
                Intent homeIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with NEW_TASK brings an existing MainActivity forward and clears the
                // activities stacked above it, instead of adding another copy.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(homeIntent);
                // Finishing here keeps this hub from staying in the back stack behind the home
                // screen.
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; taps on it reach onSupportNavigateUp.
        actionBar.setDisplayHomeAsUpEnabled(true);
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        // The span runs from 0 to the full title length, so the whole title turns white.
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        // SRC_ATOP tints only the arrow's opaque pixels white and keeps its transparent
        // background.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        shareLayout = findViewById(R.id.btn_apps_share_sdone);
        batterySaverLayout = findViewById(R.id.btn_battery_saver_sdone);
        taskManagerLayout = findViewById(R.id.btn_task_manager_sdone);
        boosterLayout = findViewById(R.id.btn_booster_sdone);
        deviceInfoLayout = findViewById(R.id.btn_device_info_sdone);
        batteryInfoLayout = findViewById(R.id.btn_battery_info_sdone);
        uninstallerLayout = findViewById(R.id.btn_uninstaller_sdone);
        homeLayout = findViewById(R.id.btn_home_sdone);
        statusLayout = findViewById(R.id.btn_status_sdone);
        deviceTestingLayout = findViewById(R.id.btn_device_testing_sdone);
        pranksLayout = findViewById(R.id.btn_pranks_sd);
        cmdScan = findViewById(R.id.cmdScan_titan);
        cmdScanFiles = findViewById(R.id.cmdScanFiles_titan);
        nativeAdContainer = findViewById(R.id.flNative);
        nativeFbAdContainer = findViewById(R.id.flNativeFb);

        okButton = findViewById(R.id.btn_ok);

        // Each listener is this activity, so onClick has to tell the views apart by getId.
        okButton.setOnClickListener(this);
        cmdScan.setOnClickListener(this);
        cmdScanFiles.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        batterySaverLayout.setOnClickListener(this);
        taskManagerLayout.setOnClickListener(this);
        boosterLayout.setOnClickListener(this);
        deviceInfoLayout.setOnClickListener(this);
        batteryInfoLayout.setOnClickListener(this);
        uninstallerLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        deviceTestingLayout.setOnClickListener(this);
        pranksLayout.setOnClickListener(this);

        // The task-manager entry is hidden on API 24 (N) and above and stays visible below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            taskManagerLayout.setVisibility(View.GONE);
        }

        if (!BillingHelper.isSubscriber()) {
            // For non-subscribers, a coin flip picks one of the two ad helpers. Both fill the same
            // nativeFbAdContainer, so one widget is shown per launch.
            if (new Random().nextBoolean()) {
                AdHelper.addNativeWidgetAdmob(nativeFbAdContainer);
            } else {
                AdHelper.addNativeWidgetFacebook(nativeFbAdContainer);
            }
        }

        Ebubobra(System.currentTimeMillis());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns to MainActivity with the same flags as the home button, then
        // finishes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            finish();
        }
        // Super is still called for every key, back included, so default key handling runs after
        // the redirect.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Unlike the back key, up only finishes this screen and starts no MainActivity itself.
        finish();
        return true;
    }
}
