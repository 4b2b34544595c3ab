/*
 * Renders each String[] entry as a permission_count row, with element 0 as the title and element 1
 * as the count. A row is green when its title equals the normal_titan string resource and red
 * otherwise. swapData replaces the list reference and redraws every row.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import titan.booster.cleaner.system.fixer.R;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.PermissionItemViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size() on it.
     */
    private List<String[]> items;

    private Context context;

    private PermissionItemListener listener;

    public ListAdapter(List<String[]> items, Context context, PermissionItemListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final PermissionItemViewHolder viewHolder, int position) {
        final String[] item = items.get(position);
        // Each entry needs at least two elements, or ArrayIndexOutOfBoundsException is thrown.
        String count = item[1];
        String title = item[0];
        viewHolder.titleView.setText(title);
        viewHolder.countView.setText(count);

        // Both branches set both colours because holders are recycled; dropping either branch
        // would leave a row in the previous entry's colour. A null title throws
        // NullPointerException here.
        if (!title.equals(context.getResources().getString(R.string.normal_titan))) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.countView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.countView.setTextColor(context.getResources().getColor(R.color.green));
        }
    }

    @Override
    public PermissionItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.permission_count, viewGroup, false);
        return new PermissionItemViewHolder(v);
    }

    public static class PermissionItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;

         /**
          * Looks up the two TextViews once per holder, so each bind only sets text and colour.
          */
         PermissionItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titleCount);
            countView = itemView.findViewById(R.id.permissionListCount);
        }
    }

    public interface PermissionItemListener {
        /**
         * The callback receives a whole AppListWithPermission, not a single String[] row.
         */
        void onPermissionItem(AppListWithPermission info);
    }

    public void swapData(List<String[]> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }
}
