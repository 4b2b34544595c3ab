/*
 * Shows one row per ApplicationItem with its name, count and icon, plus a nested RecyclerView that
 * lists the item's massList through a ListAdapter. Tapping the llGetPermissions area flips the
 * item's checked flag, shows or hides the nested list and swaps the arrow icon. Because the flag
 * lives on the model, onBindViewHolder restores the right state when a holder is reused. swapData
 * replaces the backing list and redraws every row.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import titan.booster.cleaner.system.fixer.R;

public class ApplicationItemAdapter extends RecyclerView.Adapter<ApplicationItemAdapter.ApplicationItemViewHolder> {

    /**
     * Held by reference and replaced by swapData. getItemCount throws NullPointerException if it
     * is null.
     */
    private List<ApplicationItem> items;

    private Context context;

    private ApplicationItemListener listener;

    public ApplicationItemAdapter(List<ApplicationItem> items, Context context, ApplicationItemListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ApplicationItemViewHolder viewHolder, int position) {
        final ApplicationItem item = items.get(position);
        viewHolder.applicationNameView.setText(item.getApplicationName());
        // Concatenating with an empty string turns the int into text. Passing the int alone would
        // call TextView.setText(int), which treats it as a string resource id.
        viewHolder.permissionCountView.setText(item.getCount() + "");
        viewHolder.iconView.setImageDrawable(item.getIcon());
        // Every bind shows this item's own expanded state, because a recycled holder may still
        // show the previous item's.
        viewHolder.permissionRecycler.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        viewHolder.moreIconView.setImageResource(item.isChecked() ? R.drawable.arrow_more_up : R.drawable.arrow_more);

        // A fresh LinearLayoutManager is set on every bind, because the nested RecyclerView needs
        // one before it can lay out its adapter.
        viewHolder.permissionRecycler.setLayoutManager(new LinearLayoutManager(context));

        // A new ListAdapter is built per bind, with a listener that does nothing. getMassList must
        // be non-null by now, or the nested list fails when it counts its items.
        viewHolder.permissionAdapter = new ListAdapter(item.getMassList(), context, info -> {
        });
        viewHolder.permissionRecycler.setAdapter(viewHolder.permissionAdapter);


        // The listener is replaced on every bind so its closure refers to the item now shown, not
        // one the holder showed before recycling.
        viewHolder.getPermissionsLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Views are updated directly rather than through notifyItemChanged, so the model
                // flag and the views must be flipped together here.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    viewHolder.moreIconView.setImageResource(R.drawable.arrow_more_up);
                    viewHolder.permissionRecycler.setVisibility(View.VISIBLE);
                } else {
                    item.setChecked(false);
                    viewHolder.permissionRecycler.setVisibility(View.GONE);
                    viewHolder.moreIconView.setImageResource(R.drawable.arrow_more);
                }
            }
        });


    }

    @Override
    public ApplicationItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.application_list_item, viewGroup, false);
        return new ApplicationItemViewHolder(v);
    }

    public static class ApplicationItemViewHolder extends RecyclerView.ViewHolder {
        TextView applicationNameView;
        TextView permissionCountView;
        ImageView iconView;
        ImageView moreIconView;

        RecyclerView permissionRecycler;
        ListAdapter permissionAdapter;

        LinearLayout getPermissionsLayout;

        ApplicationItemViewHolder(View itemView) {
            super(itemView);

            applicationNameView = itemView.findViewById(R.id.tvApplicationName);
            permissionCountView = itemView.findViewById(R.id.tvApplicationCountPermission);
            iconView = itemView.findViewById(R.id.ivApplicationIcon);
            moreIconView = itemView.findViewById(R.id.ivMore);
            getPermissionsLayout = itemView.findViewById(R.id.llGetPermissions);

            permissionRecycler = itemView.findViewById(R.id.rlRecyclerSmall);

        }
    }

    public interface ApplicationItemListener {
        void onApplicationItem(ApplicationItem item);
    }

    public void swapData(List<ApplicationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
