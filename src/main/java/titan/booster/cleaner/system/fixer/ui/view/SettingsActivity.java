/*
 * Settings screen that loads the current user's auto-clean and auto-scan flags into two
 * checkboxes, lets subscribers change them, and sends non-subscribers to a purchase dialog
 * instead. onCreate binds the views, restores the checkbox state before attaching listeners,
 * styles the action bar, and for non-subscribers adds a native ad and wires the pro-version row.
 * The User held by App is the shared state: each toggle and each pause or stop writes the checkbox
 * values into it, saves it and stores it back in App. The other rows open the policy and site
 * pages and the terms, support and tutorial screens.
 */
package titan.booster.cleaner.system.fixer.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import titan.booster.cleaner.system.fixer.AdHelper;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.activity.SupportActivity;
import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.billing.BillingHelper;
import titan.booster.cleaner.system.fixer.model.User;
import titan.booster.cleaner.system.fixer.saleactivityes.AppInfoHelper;
import titan.booster.cleaner.system.fixer.saleactivityes.PurchaseActivity;
import titan.booster.cleaner.system.fixer.tutorial.TutorialActivity;

public class SettingsActivity extends AppCompatActivity {

    protected FrameLayout nativeAdContainer;

    protected LinearLayout supportLayout;
    protected LinearLayout policyLayout;
    protected LinearLayout siteLayout;
    protected LinearLayout termsLayout;
    protected LinearLayout tutorialLayout;
    private LinearLayout llProVer;
    private CheckBox cbClean;
    private CheckBox cbScan;

        private void touchAutoClean(final long day) {
        // result is computed but not used
        long parity = day % 2;
    }



    /**
     * Copies both checkbox states into the current user and persists them; because onPause and
     * onStop call it, whatever the boxes show when the screen leaves the foreground becomes the
     * saved setting.
     */
    private void closeSettings() {
        User user = App.getCurrentUser();
        user.setAutoClean(cbClean.isChecked());
        user.setAutoScan(cbScan.isChecked());
        user.saveSettings();
        App.setCurrentUser(user);

    }

    /**
     * Builds a new dialog from dialog_buy_pro on every call; its get-pro button starts
     * PurchaseActivity, and nothing here dismisses the dialog, so it is still showing when the
     * user comes back.
     */
    private void createDialog() {
        Dialog dialogBuy = new Dialog(this);
        dialogBuy.setContentView(R.layout.dialog_buy_pro);
        LinearLayout btnOpenPurchase = dialogBuy.findViewById(R.id.btnGetPro_titan);
        btnOpenPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentBuyPro = new Intent(SettingsActivity.this, PurchaseActivity.class);
                startActivity(intentBuyPro);
            }
        });
        dialogBuy.show();
     }

    /**
     * Each row starts its target inside a try whose catch is empty, so an intent with no handler
     * (for example no browser for ACTION_VIEW) leaves the tap with no effect instead of crashing
     * the screen.
     */
    private void initListeners() {
        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intentPolicy = new Intent(Intent.ACTION_VIEW);
                    intentPolicy.setData(Uri.parse("http://app-site.example/PrivacyPolicy.php"));
                    startActivity(intentPolicy);
                } catch (Throwable e) {
                }
            }
        });
        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(AppInfoHelper.openTermsOfUse());
                } catch (Throwable e) {
                }
            }
        });
        supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(SettingsActivity.this, SupportActivity.class));
                }
                catch (Exception e) {

                }
            }
        });
        siteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intentSite = new Intent(Intent.ACTION_VIEW);
                    intentSite.setData(Uri.parse("http://app-site.example/"));
                    startActivity(intentSite);
                } catch (Throwable e) {
                }
            }
        });
        tutorialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intentTutorial = new Intent(SettingsActivity.this, TutorialActivity.class);
                    startActivity(intentTutorial);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        nativeAdContainer = findViewById(R.id.flNative);
        supportLayout = findViewById(R.id.llSupport);
        policyLayout = findViewById(R.id.llPolicy);
        siteLayout = findViewById(R.id.llSite);
        termsLayout = findViewById(R.id.llTerms);
        tutorialLayout = findViewById(R.id.llShowTutorial);
        cbClean = findViewById(R.id.cbAutoClean);
        cbScan = findViewById(R.id.cbAutoScan);

        // The saved values are restored before the change listeners are attached further down, so
        // loading them neither opens the purchase dialog nor saves the settings again.
        cbScan.setChecked(App.getCurrentUser().getAutoScan());
        cbClean.setChecked(App.getCurrentUser().getAutoClean());

        // llProVer is only looked up and given a click handler for non-subscribers; for
        // subscribers the field stays null and the row does nothing when tapped.
        if (!BillingHelper.isSubscriber()) {
            llProVer = findViewById(R.id.llProVer);
            llProVer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createDialog();
                }
            });
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings);

        // The title is wrapped in a Spannable so a white colour span can cover it from index 0 to
        // its length; an 8-character title, for example, gets the span over 0 to 8.
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(
                new ForegroundColorSpan(Color.WHITE),
                0,
                text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        // SRC_ATOP keeps the arrow's shape from its own alpha and replaces its colour with white,
        // matching the white title.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        if (!BillingHelper.isSubscriber()) {
            // The ad provider is chosen by a new coin flip each time the screen is created, so
            // about half of the visits load the AdMob widget and half the Facebook one.
            if (new Random().nextBoolean()) {
                AdHelper.addNativeWidgetAdmob( nativeAdContainer);
            } else {
                AdHelper.addNativeWidgetFacebook( nativeAdContainer);
            }
        }

        ImageView ivActionSite = findViewById(R.id.ivSite);
        ImageView ivActionPrivacy = findViewById(R.id.ivPrivacy);
        ImageView ivActionHelp = findViewById(R.id.ivHelp);
                
        initListeners();
        // The same toggle rule is used for cbScan below. A non-subscriber cannot switch the option
        // on: the box is forced back to unchecked and the buy dialog opens. A subscriber's new
        // value is written to the User, saved and put back into App right away instead of waiting
        // for closeSettings.
        cbClean.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!BillingHelper.isSubscriber()) {
                    cbClean.setChecked(false);
                    createDialog();
                } else {
                    cbClean.setChecked(isChecked);
                    User user = App.getCurrentUser();
                    user.setAutoClean(isChecked);
                    user.saveSettings();
                    App.setCurrentUser(user);
                    long today = System.currentTimeMillis();
                    touchAutoClean(today);
                }
            }
        });


        cbScan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!BillingHelper.isSubscriber()) {
                    cbScan.setChecked(false);
                    createDialog();
                } else {
                    cbScan.setChecked(isChecked);
                    User user = App.getCurrentUser();
                    user.setAutoScan(isChecked);
                    user.saveSettings();
                    App.setCurrentUser(user);
                }
            }

        });
    }

    @Override
    protected void onPause() {
        // Saving on pause as well as on stop persists the settings as soon as the activity is
        // partly hidden, for example behind the buy dialog's purchase screen.
        super.onPause();
        closeSettings();
    }

    @Override
    protected void onStop() {
        closeSettings();
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
