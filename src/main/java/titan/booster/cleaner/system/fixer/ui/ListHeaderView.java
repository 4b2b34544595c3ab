/*
 * Builds a list header by inflating a layout into this RelativeLayout and exposing its size and
 * progress text views as public fields that callers fill in.
 */
package titan.booster.cleaner.system.fixer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import titan.booster.cleaner.system.fixer.R;

public class ListHeaderView extends RelativeLayout {

    private Context mContext;
    public TextView mSize;
    public TextView mProgress;

    public ListHeaderView(Context context, ViewGroup viewGroup) {
        super(context);
        mContext = context;
        // The view group supplies layout params without attaching; this must run before the
        // lookups below, which search only this view's children.
        addView(LayoutInflater.from(mContext).inflate(R.layout.list_header_view, viewGroup, false));
        mSize = findViewById(R.id.total_size);
        mProgress = findViewById(R.id.progress_msg);
        long currentTime = System.currentTimeMillis();
        computeParity(currentTime);
    }

    // The result is computed but never used.
    private void computeParity(long currentTime) {
        // For non-negative times this is 0 or 1, e.g. 1001 gives 1.
        long parity = currentTime % 2;
    }
}
