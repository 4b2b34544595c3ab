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
     * Open-issue counter shown in issueCountText; starts at DSPro.issueCount and only ever drops by
     * one per resolved item, never below 0. At 0, GreenShield switches the screen to the solved
     * state.
     */
    int openIssues;
    TextView issueCountText;
    TextView changeWifiPassText;
    TextView issuesSolvedText;
    TextView changedPassText;
    TextView greatWorkText;
    ImageView shield;
    ImageView roundShield;
    Animation fadeAnimation;
    LinearLayout clipboardRow;
    LinearLayout wifiRow;
    LinearLayout backButton;
    LinearLayout unknownSourcesRow;
    LinearLayout usbDebugRow;

    /**
     * Set in onCreate from the current settings; onRestart re-checks an option only while it is
     * still counted, and clears it once it is turned off and its issue is taken off openIssues.
     */
    boolean usbDebugCounted;
    boolean unknownSourcesCounted;

    /**
     * Time of the last accepted click, used to ignore taps within 1000 ms of it.
     */
    private long mLastClickTime = 0;

    //this will check if a USB DEBUGGING is enabled or Disabled on user handset.
    //if it is enabled then we will show this option on Activity other wise it will not on Activity.
    private void CheckDebugOnRestart() {

        try {

            // Reads the global ADB flag through Settings.Secure; a missing value is treated as 0
            // (off).
            int mode = Settings.Secure.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            if (mode == 1) {
                usbDebugRow.setVisibility(View.VISIBLE);
            }else{
                // Guarded so openIssues never goes negative: 0 stays 0 rather than -1.
                if(openIssues>0)
                openIssues-=1;
                usbDebugCounted = false;
                usbDebugRow.setVisibility(View.GONE);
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
                usbDebugCounted = true;
                usbDebugRow.setVisibility(View.VISIBLE);
            } else {
                usbDebugCounted = false;
                usbDebugRow.setVisibility(View.GONE);
            }

        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    //Shows the unknown sources option only while installing from unknown sources is allowed.
    private void CheckUnknownSources() {

        try {
            int mode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
            if (mode == 1) {
                unknownSourcesCounted = true;
                unknownSourcesRow.setVisibility(View.VISIBLE);
            } else {
                unknownSourcesCounted = false;
                unknownSourcesRow.setVisibility(View.GONE);
            }

        } catch (IllegalArgumentException e) {
            Toast.makeText(this, "Caught an IllegalArgumentException...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Same as CheckDebugOnRestart but for installs from unknown sources: turning it off counts one
     * issue as solved and hides the option.
     */
    private void CheckUnknownSourcesOnRestart() {
        try {
            int mode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
            if (mode == 1) {

                unknownSourcesRow.setVisibility(View.VISIBLE);
            } else {
                if(openIssues>0)
                openIssues-=1;
                unknownSourcesCounted = false;
                unknownSourcesRow.setVisibility(View.GONE);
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
    private void CleanClipboard() {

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

        if (openIssues==0) {
            issueCountText.setVisibility(View.GONE);
            issuesSolvedText.setText(getString(R.string.text_ds_issues_are_solved_titan));
            greatWorkText.setText(getString(R.string.text_ds_great_work_titan));
            roundShield.setImageResource(R.drawable.circle_of_sheild_png);
            shield.setImageResource(R.drawable.shield_green_png);
            usbDebugRow.setVisibility(View.GONE);
            unknownSourcesRow.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the developer options screen, where USB debugging is toggled.
     */
    private void OpenDeveloperSettings() {

        Intent developerSettings = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        startActivity(developerSettings);

    }

    /**
     * Only relabels the Wi-Fi row; it does not change openIssues.
     */
    private void WifiPasswordChanged() {

        Toast.makeText(this, "Great Work!!", Toast.LENGTH_LONG).show();
        changeWifiPassText = findViewById(R.id.tx_change_wifi_pass);
        changedPassText = findViewById(R.id.txt_yes_i_change_pass);
        changeWifiPassText.setText(getString(R.string.text_ds_pass_has_changed_titan));
        changedPassText.setText(getString(R.string.sd_txt_done));

    }

    //Opens the security settings unless installing from unknown sources is already turned off.
    private void openUnknownSourcesSettings() {
        boolean unknownSourcesOff;
        try {
            // Without a default, getInt throws when the setting is absent; that case is treated as
            // "not off", so settings still open.
            unknownSourcesOff = Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 0;
        } catch (Settings.SettingNotFoundException e) {
            unknownSourcesOff = false;
            e.printStackTrace();
        }
        if (!unknownSourcesOff) {
            Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            startActivity(intent);
        }

    }

    //goes back to MainActivity in a new task, clearing the activities above it.
    private void backToMain() {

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
            backToMain();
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
                ClipboardDialog();

                break;

            case R.id.btn_wifi_eus:
                WifiPasswordChanged();
                break;

            case R.id.btn_unon_src_eus:
                openUnknownSourcesSettings();
                break;

            case R.id.btn_usb_debug_eus:
                OpenDeveloperSettings();
                break;

            case R.id.btn_back_eus:
                backToMain();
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

        if (usbDebugCounted) {
            CheckDebugOnRestart();
        }
        if (unknownSourcesCounted) {

            CheckUnknownSourcesOnRestart();
        }
    }

    private void ClipboardDialog() {

        DialogInterface.OnClickListener clipboardDialog = new ClipboardDialogListener();
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.tx_keep_clipboard_titan))
                .setPositiveButton(getString(R.string.continue_a_titan), clipboardDialog)
                .setNegativeButton(getString(R.string.cancel), clipboardDialog)
                .show();


    }

    /**
     * Redraws the counter and re-checks the solved state on every return to the screen, including
     * after settings.
     */
    @Override
    public void onStart() {
        super.onStart();

        issueCountText.setText(""+openIssues);
        GreenShield();
    }

    //Animation is used at the starting
    //we load our animation which we created in anim folder.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.enable_un_sources);

        issueCountText = findViewById(R.id.txt_processing_enable_ds);
        issuesSolvedText = findViewById(R.id.txt_issues_solved_ds);
        greatWorkText = findViewById(R.id.txt_great_work_ds);
        shield = findViewById(R.id.img_shield_enable_ds);
        shield.setImageResource(R.drawable.sheild_red_png);
        roundShield = findViewById(R.id.img_circle_enable_ds);
        roundShield.setImageResource(R.drawable.circle_of_red_sheild_png);
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_anim);
        roundShield.startAnimation(fadeAnimation);
        clipboardRow = findViewById(R.id.btn_clipb_eus);
        wifiRow = findViewById(R.id.btn_wifi_eus);
        backButton = findViewById(R.id.btn_back_eus);
        unknownSourcesRow = findViewById(R.id.btn_unon_src_eus);
        usbDebugRow = findViewById(R.id.btn_usb_debug_eus);
        clipboardRow.setOnClickListener(this);
        wifiRow.setOnClickListener(this);
        backButton.setOnClickListener(this);
        unknownSourcesRow.setOnClickListener(this);
        usbDebugRow.setOnClickListener(this);
        clipboardRow.setVisibility(View.INVISIBLE);
        if (getSystemService(CLIPBOARD_SERVICE) != null) {
            clipboardRow.setVisibility(View.VISIBLE);
        }
        // Copied once; later changes to DSPro.issueCount are not seen here.
        openIssues = DSPro.issueCount;
        issueCountText.setText(""+openIssues);

        CheckDebug();
        CheckUnknownSources();

    }

    /**
     * Only the positive button does anything: one issue is solved, the row is hidden and the
     * clipboard is cleared. Cancel leaves openIssues unchanged.
     */
    class ClipboardDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface clipboardDialog, int whichButton) {

            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    if(openIssues>0)
                        openIssues-=1;
                    issueCountText.setText(""+openIssues);
                    clipboardRow.setVisibility(View.GONE);
                    GreenShield();
                    CleanClipboard();
                default:
                    break;
            }
        }
    }
}
