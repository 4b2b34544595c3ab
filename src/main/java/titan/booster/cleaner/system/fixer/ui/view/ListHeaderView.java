/*
 * A RelativeLayout that inflates list_header_view into itself and exposes two of its text views,
 * the total size and the progress message, as public fields for callers to update.
 */
package titan.booster.cleaner.system.fixer.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import titan.booster.cleaner.system.fixer.R;

public class ListHeaderView extends RelativeLayout {
    public TextView mSize;
    public TextView mProgress;

    private Context mContext;

    public ListHeaderView(Context context, ViewGroup parent) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed only so the layout params resolve; with attachToRoot false the
        // inflated tree is added to this view instead, which lets the findViewById calls below
        // find its children.
        View view = inflater.inflate(R.layout.list_header_view, parent, false);
        addView(view);

        mSize = findViewById(R.id.total_size);
        mProgress = findViewById(R.id.progress_msg);
    }
}
