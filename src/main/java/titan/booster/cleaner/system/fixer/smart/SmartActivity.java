/*
 * Serves as a menu of ten tappable rows, each launching another feature screen. onCreate sets up
 * the action bar with a logo and an up arrow, finds each row by id and routes all their clicks to
 * onClick. onClick switches on the view id and starts the matching activity, at most once per
 * second. Up returns like Back.
 */
package titan.booster.cleaner.system.fixer.smart;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.BS.BSMain;
import titan.booster.cleaner.system.fixer.CC.CCjActivity;
import titan.booster.cleaner.system.fixer.DT.DTMain;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.RB.RBActivity;
import titan.booster.cleaner.system.fixer.appshare.AppShareMain;
import titan.booster.cleaner.system.fixer.ui.ApMActivity;
import titan.booster.cleaner.system.fixer.wallpaperadviser.WallpaperAdviserActivity;

public class SmartActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout dataSaverLayout;
    LinearLayout lockLayout;
    LinearLayout wallpaperLayout;
    LinearLayout batteryPercLayout;
    LinearLayout limitLayout;
    LinearLayout ccLayout;
    LinearLayout backupLayout;
    LinearLayout testingLayout;
    LinearLayout recycleBinLayout;
    LinearLayout powerSaverLayout;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View view) {
        // mLastClickTime starts at 0 and elapsedRealtime counts from boot, so the first tap
        // normally passes. After a tap accepted at 900 ms, one at 1400 is dropped and
        // mLastClickTime stays at 900.
        if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
            mLastClickTime = SystemClock.elapsedRealtime();

            // Each of the ten rows registered in onCreate has a case here; any other id falls
            // through with no action.
            switch (view.getId()) {
                case R.id.btn_ly_ds_smarty:
                    startActivity(new Intent(this, ApMActivity.class));
                    break;
                case R.id.btn_ly_lock_smarty:
                    startActivity(new Intent(this, WallpaperAdviserActivity.class));
                    break;
                case R.id.btn_ly_wallp_smarty:
                    startActivity(new Intent(this, ApMActivity.class));
                    break;
                case R.id.btn_ly_batteryperc_smarty:
                    startActivity(new Intent(this, BatteryUsageSmartActiviry.class));
                    break;
                case R.id.btn_ly_limit_smarty:
                    startActivity(new Intent(this, NetworkLimitSmartActivity.class));
                    break;
                case R.id.btn_ly_cc_smarty:
                    startActivity(new Intent(this, CCjActivity.class));
                    break;
                case R.id.btn_ly_backup_smarty:
                    startActivity(new Intent(this, AppShareMain.class));
                    break;
                case R.id.btn_ly_testing_smarty:
                    startActivity(new Intent(this, DTMain.class));
                    break;
                case R.id.btn_ly_rb_smarty:
                    startActivity(new Intent(this, RBActivity.class));
                    break;
                case R.id.btn_ly_ps_smarty:
                    startActivity(new Intent(this, BSMain.class));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags together show the ic_smart_white logo beside the up arrow, and like every
        // call here they need a theme with an action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_smart_white);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_smart);
        dataSaverLayout = findViewById(R.id.btn_ly_ds_smarty);
        lockLayout = findViewById(R.id.btn_ly_lock_smarty);
        wallpaperLayout = findViewById(R.id.btn_ly_wallp_smarty);
        batteryPercLayout = findViewById(R.id.btn_ly_batteryperc_smarty);
        limitLayout = findViewById(R.id.btn_ly_limit_smarty);
        ccLayout = findViewById(R.id.btn_ly_cc_smarty);
        backupLayout = findViewById(R.id.btn_ly_backup_smarty);
        testingLayout = findViewById(R.id.btn_ly_testing_smarty);
        recycleBinLayout = findViewById(R.id.btn_ly_rb_smarty);
        powerSaverLayout = findViewById(R.id.btn_ly_ps_smarty);
        // A new row needs its own findViewById, setOnClickListener and case in onClick; without
        // the listener, its taps never reach onClick.
        dataSaverLayout.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        wallpaperLayout.setOnClickListener(this);
        batteryPercLayout.setOnClickListener(this);
        limitLayout.setOnClickListener(this);
        ccLayout.setOnClickListener(this);
        backupLayout.setOnClickListener(this);
        testingLayout.setOnClickListener(this);
        recycleBinLayout.setOnClickListener(this);
        powerSaverLayout.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply calls onBackPressed, so it returns to the previous screen; true tells the
        // framework the navigation was handled.
        super.onBackPressed();
        return true;
    }
}
