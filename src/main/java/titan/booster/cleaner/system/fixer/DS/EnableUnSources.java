package titan.booster.cleaner.system.fixer.DS;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.MainActivity;
import titan.booster.cleaner.system.fixer.R;

/**
 * <h1>EnableUnSources</h1>
 * <b>Description: </b>This Activity will let user to enable unknown sources into their
 * handset.
 *
 * @see Activity
 */


public class EnableUnSources extends AppCompatActivity implements View.OnClickListener {

    /**
     * Open-issue counter shown in ccc; starts at DSPro.CountString and only ever drops by one per
     * resolved item, never below 0. At 0, GreenShield switches the screen to the solved state.
     */
    int c;
    TextView ccc;
    TextView ttww;
    TextView affdd;
    TextView twww;
    TextView affref;
    ImageView sheild;
    ImageView roundSheild;
    Animation myanim;
    LinearLayout clipb;
    LinearLayout wifii;
    LinearLayout backii;
    LinearLayout unoSrcc;
    LinearLayout usbDebugg;

    /**
     * Set in onCreate from the current settings; onRestart re-checks an option only while it is
     * still counted, and clears it once it is turned off and its issue is taken off c.
     */
    boolean debugC;
    boolean unoSrccc;

    /**
     * Time of the last accepted click, used to ignore taps within 1000 ms of it.
     */
    private long mLastClickTime = 0;

    //this will check if a USB DEBUGGING is enabled or Disabled on user handset.
    //if it is enabled then we will show this option on Activity other wise it will not on Activity.
    private void CheckDebugOnRest() {

        try {

            // Reads the global ADB flag through Settings.Secure; a missing value is treated as 0
            // (off).
            int mode = Settings.Secure.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            if (mode == 1) {
                usbDebugg.setVisibility(View.VISIBLE);
            }else{
                // Guarded so c never goes negative, e.g. c=0 stays 0 rather than -1.
                if(c>0)
                c-=1;
                debugC = false;
                usbDebugg.setVisibility(View.GONE);
            }

        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    //This Will help in the changes of Views on starting of Activity
    //if you enable USB DEBUG on change settings then here we will see it enabled or not.
    //on enabling it, it will make that option visible on Activity otherwise will make it invisible.
      private void CheckDebug() {

        try {

            int mode = Settings.Secure.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            if (mode == 1) {
                debugC = true;
                usbDebugg.setVisibility(View.VISIBLE);
            } else {
                debugC = false;
                usbDebugg.setVisibility(View.GONE);
            }

        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    //Shows the unknown sources option only while installing from unknown sources is allowed.
    private void CheckUnonSrc() {

        try {
            int mode2 = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
            if (mode2 == 1) {
                unoSrccc = true;
                unoSrcc.setVisibility(View.VISIBLE);
            } else {
                unoSrccc = false;
                unoSrcc.setVisibility(View.GONE);
            }

        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Same as CheckDebugOnRest but for installs from unknown sources: turning it off counts one
     * issue as solved and hides the option.
     */
    private void CheckUnonSrcOnRest() {
        try {
            int mode2 = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
            if (mode2 == 1) {

                unoSrcc.setVisibility(View.VISIBLE);
            } else {
                if(c>0)
                c-=1;
                unoSrccc = false;
                unoSrcc.setVisibility(View.GONE);
            }

        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the primary clip with a single-space plain-text clip. getSystemService can return
     * null, so nothing is done and no toast is shown then.
     */
    private void CleanClipB() {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        if (clipboard != null) {
            ClipData editedClip = ClipData.newPlainText("label", " ");
            clipboard.setPrimaryClip(editedClip);
            Toast.makeText(this, getString(R.string.successfully_done), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Only acts when no issues remain: hides the counter, shows the solved texts and green shield,
     * and hides both settings options.
     */
    private void GreenShield() {

        if (c==0) {
            ccc.setVisibility(View.GONE);
            affdd.setText(getString(R.string.text_ds_issues_are_solved_titan));
            affref.setText(getString(R.string.text_ds_great_work_titan));
            roundSheild.setImageResource(R.drawable.circle_of_sheild_png);
            sheild.setImageResource(R.drawable.shield_green_png);
            usbDebugg.setVisibility(View.GONE);
            unoSrcc.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the developer options screen, where USB debugging is toggled.
     */
    private void SecuritySet() {

        Intent qsecuritySettings = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        startActivity(qsecuritySettings);

    }

    /**
     * Only relabels the Wi-Fi row; it does not change c.
     */
    private void WifiDothis() {

        Toast.makeText(this, "Great Work!!", Toast.LENGTH_LONG).show();
        ttww = findViewById(R.id.tx_change_wifi_pass);
        twww = findViewById(R.id.txt_yes_i_change_pass);
        ttww.setText(getString(R.string.text_ds_pass_has_changed_titan));
        twww.setText(getString(R.string.sd_txt_done));

    }

    //Opens the security settings unless installing from unknown sources is already turned off.
    private void unonsource() {
        boolean unoSrc;
        try {
            // Without a default, getInt throws when the setting is absent; that case is treated as
            // "not off", so settings still open.
            unoSrc = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 0;
        } catch (Settings.SettingNotFoundException e) {
            unoSrc = false;
            e.printStackTrace();
        }
        if (!unoSrc) {
            Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            startActivity(intent);
        }

    }

    //goes back to MainActivity in a new task, clearing the activities above it.
    private void backii() {

        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();


    }

    //here is the back key associated to device but we have used our back button
    //if user clicks on mobile back button then it will go to our back button.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backii();
        }

        return super.onKeyDown(keyCode, event);
    }

    //onClick method of Activity to work on action.
    @Override
    public void onClick(View view) {

        // elapsedRealtime is monotonic, so changing the wall clock cannot unblock or freeze
        // clicks.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {

            case R.id.btn_clipb_eus:
                ClipBDialog();

                break;

            case R.id.btn_wifi_eus:
                WifiDothis();
                break;

            case R.id.btn_unon_src_eus:
                unonsource();
                break;

            case R.id.btn_usb_debug_eus:
                SecuritySet();
                break;

            case R.id.btn_back_eus:
                backii();
                break;

        }
    }

    /**
     * Runs before onStart on return from a settings screen, so the counter change made here is
     * what onStart displays.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if (debugC) {
            CheckDebugOnRest();
        }
        if (unoSrccc) {

            CheckUnonSrcOnRest();
        }
    }

    private void ClipBDialog() {

        DialogInterface.OnClickListener clipBDialog = new ClipBDialogListener();
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.tx_keep_clipboard_titan))
                .setPositiveButton(getString(R.string.continue_a_titan), clipBDialog)
                .setNegativeButton(getString(R.string.cancel), clipBDialog)
                .show();


    }

    /**
     * Redraws the counter and re-checks the solved state on every return to the screen, including
     * after settings.
     */
    @Override
    public void onStart() {
        super.onStart();

        ccc.setText(""+c);
        GreenShield();
    }

    //Animation is used at the starting
    //we load our animation which we created in anim folder.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.enable_un_sources);

        ccc = findViewById(R.id.txt_processing_enable_ds);
        affdd = findViewById(R.id.txt_issues_solved_ds);
        affref = findViewById(R.id.txt_great_work_ds);
        sheild = findViewById(R.id.img_shield_enable_ds);
        sheild.setImageResource(R.drawable.sheild_red_png);
        roundSheild = findViewById(R.id.img_circle_enable_ds);
        roundSheild.setImageResource(R.drawable.circle_of_red_sheild_png);
        myanim = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
        roundSheild.startAnimation(myanim);
        clipb = findViewById(R.id.btn_clipb_eus);
        wifii = findViewById(R.id.btn_wifi_eus);
        backii = findViewById(R.id.btn_back_eus);
        unoSrcc = findViewById(R.id.btn_unon_src_eus);
        usbDebugg = findViewById(R.id.btn_usb_debug_eus);
        clipb.setOnClickListener(this);
        wifii.setOnClickListener(this);
        backii.setOnClickListener(this);
        unoSrcc.setOnClickListener(this);
        usbDebugg.setOnClickListener(this);
        clipb.setVisibility(View.INVISIBLE);
        if (getSystemService(CLIPBOARD_SERVICE) != null) {
            clipb.setVisibility(View.VISIBLE);
        }
        // Copied once; later changes to DSPro.CountString are not seen here.
        c = DSPro.CountString;
        ccc.setText(""+c);

        CheckDebug();
        CheckUnonSrc();

    }

    /**
     * Only the positive button does anything: one issue is solved, the row is hidden and the
     * clipboard is cleared. Cancel leaves c unchanged.
     */
    class ClipBDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface clipBDialog, int whichButton) {

            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    if(c>0)
                        c-=1;
                    ccc.setText(""+c);
                    clipb.setVisibility(View.GONE);
                    GreenShield();
                    CleanClipB();
                default:
                    break;
            }
        }
    }
}
