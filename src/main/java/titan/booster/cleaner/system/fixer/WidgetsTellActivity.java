/*
 * Explains the home-screen widgets. onCreate colours the action-bar title and up arrow white, sets
 * the layout, and attaches a WidgetToastListener to both the cleaner and booster widget images, so
 * tapping either one shows the same custom cleaner-widget toast. A separate helper can broadcast a
 * launcher request to pin a quick-boost shortcut; it is reached through ShortcutListener once that
 * listener's activity field is set. The up arrow behaves like the back key.
 */
package titan.booster.cleaner.system.fixer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.Rbwidget.RBWidgetActivity;

public class WidgetsTellActivity extends AppCompatActivity {
    ImageView cleanerWidgetButton;
    ImageView boosterWidgetButton;

    /**
     * Must run after setContentView, because findViewById looks the image up in the inflated
     * layout.
     */
    public void addListenerOnBtnWidgetcleaner(){
        cleanerWidgetButton = findViewById(R.id.btn_cleaner_widget_tell);
                cleanerWidgetButton.setOnClickListener(new WidgetsTellActivity.WidgetToastListener());
            }
    public void addListenerOnBtnWidgetbooster(){
        boosterWidgetButton = findViewById(R.id.btn_booster_widget_tell);
        boosterWidgetButton.setOnClickListener((new WidgetsTellActivity.WidgetToastListener()));
    }

    /**
     * Inflates the custom toast layout and shows it with a long duration, centred horizontally.
     * The custom view replaces the default toast text.
     */
    private void CleanerWidgetToast(){
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_for_widget_cleaner, (ViewGroup) findViewById(R.id.custom_toast_layout_widget_cleaner));

        Toast cleanerWidgetToast = new Toast(getApplicationContext());
        cleanerWidgetToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        cleanerWidgetToast.setDuration(Toast.LENGTH_LONG);
        cleanerWidgetToast.setView(layout);
        cleanerWidgetToast.show();
    }
    /**
     * Skipped only on API 26 exactly; every other level builds the shortcut. The target intent
     * opens RBWidgetActivity, keeps it out of recents and allows it to launch in the adjacent
     * window in multi-window mode. That intent, a name and an icon are then wrapped in the
     * launcher's INSTALL_SHORTCUT broadcast.
     */
    private void addQuickBoostShortcut(){// adds a home screen shortcut to the quick booster
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(this, RBWidgetActivity.class);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.quick_boost_titan));
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_rbs_shortss));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
        }
    }

    private void Ebubobra(long x) {
        long o = x % 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The layout is set after the action-bar styling but before the two listener setups, which
        // need its views to exist.
        setContentView(R.layout.activity_widgets_tell);
        addListenerOnBtnWidgetbooster();
        addListenerOnBtnWidgetcleaner();
        Ebubobra(System.currentTimeMillis());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Delegates to back handling, so up closes this screen just as the back key does.
        super.onBackPressed();
        return true;
    }

    /**
     * One class is shared by both widget images. It ignores which view was clicked, so every tap
     * shows the cleaner toast.
     */
    class WidgetToastListener implements View.OnClickListener{
        @Override
        public void onClick(View v) { CleanerWidgetToast(); }
    }

    /**
     * Calls addQuickBoostShortcut on the activity field. That field must be assigned before a
     * click arrives, or the call fails with a NullPointerException.
     */
    class ShortcutListener implements View.OnClickListener{
        WidgetsTellActivity activity;
        @Override
        public void onClick(View v) { activity.addQuickBoostShortcut(); }
    }
}
