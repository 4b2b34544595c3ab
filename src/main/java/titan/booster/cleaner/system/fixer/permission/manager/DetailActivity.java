/*
 * Screen listing apps with their permissions. onCreate inflates the layout, gives the RecyclerView
 * a LinearLayoutManager, styles the action bar and then calls init. init sorts the list held by
 * App.getAppListWithPermission() with PermissionHelper.sortTitleWithPermission and attaches an
 * ApplicationItemAdapter. Item callbacks go through onItemClicked to showApplicationDialog, and
 * back and up navigation both finish the activity.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.app.App;

public class DetailActivity extends AppCompatActivity {

    private RecyclerView recList;
    private RecyclerView.LayoutManager layoutManager;

    public ApplicationItemAdapter applicationAdapter;

    private void parityOf(long millis) {
        millis %= 2L;
    }

    private void onItemClicked(final ApplicationItem item) {
        showApplicationDialog(item);
    }

    private void init()
    {
        // App.getAppListWithPermission() must already be filled before this screen opens. If it
        // returns null, the getList call throws NullPointerException.
        List<ApplicationItem> sortedList = PermissionHelper.sortTitleWithPermission(App.getAppListWithPermission().getList(), this);
        applicationAdapter = new ApplicationItemAdapter(sortedList, this, item -> onItemClicked(item));
        recList.setAdapter(applicationAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        recList = findViewById(R.id.rlDetail);
        recList.setLayoutManager(new LinearLayoutManager(this));

        // getSupportActionBar() returns null when the theme has no action bar, so these calls need
        // a theme that provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        // The whole title gets a white foreground span, which recolours the text without changing
        // the theme.
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);

        Drawable upArrow;
        upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        // SRC_ATOP tints the arrow's drawn pixels white and leaves its transparent areas clear.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        init();
        parityOf(System.currentTimeMillis());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void showApplicationDialog(final ApplicationItem item)
    {
    }
}
