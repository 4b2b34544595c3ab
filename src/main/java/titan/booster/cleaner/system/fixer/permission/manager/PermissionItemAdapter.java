/*
 * Shows each AppListWithPermission entry as a grid cell with its permission name, icon and the
 * number of apps in its list. onCreateViewHolder inflates a cell, the view holder caches its child
 * views, and onBindViewHolder fills them and attaches a click handler. A click on an entry with at
 * least one app stores it with App.setAppListWithPermission and then starts DetailActivity, so the
 * entry is handed over through that shared App slot rather than as an intent extra. An empty entry
 * only shows a short toast, and swapData replaces the whole list and redraws every cell.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.app.App;

public class PermissionItemAdapter extends RecyclerView.Adapter<PermissionItemAdapter.PermissionItemViewHolder> {
    public interface PermissionItemListener {
        void onPermissionItem(AppListWithPermission type);
    }

    /**
     * Looks up the four child views once per cell, so rebinding a recycled cell does not repeat
     * findViewById.
     */
    public static class PermissionItemViewHolder extends RecyclerView.ViewHolder {
        TextView permissionCountView;
        TextView permissionNameView;
        ImageView permissionImageView;
        LinearLayout mainPermissionItemLayout;

        PermissionItemViewHolder(View itemView) {
            super(itemView);
            permissionCountView = itemView.findViewById(R.id.tvPermissionCount);
            permissionNameView = itemView.findViewById(R.id.tvPermissionName);
            permissionImageView = itemView.findViewById(R.id.ivPermissionImage);
            mainPermissionItemLayout = itemView.findViewById(R.id.llMainPermissionItem);
        }
    }

    private List<AppListWithPermission> items;
    private Context context;

    private PermissionItemListener listener;

    public PermissionItemAdapter(List<AppListWithPermission> items, Context context, PermissionItemListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionItemViewHolder holder, final int position) {
        // RecyclerView only asks for positions below getItemCount, so this index stays inside the
        // current list.
        AppListWithPermission permission = items.get(position);

        // The handler is set again on every bind because holders are recycled; each new handler
        // captures the entry for the current position.
        holder.mainPermissionItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permission.getList().size() >= 1){
                    // The entry is stored before the activity starts, because the intent carries
                    // nothing but the target class.
                    App.setAppListWithPermission(permission);
                    context.startActivity(new Intent(context, DetailActivity.class));
                } else {
                    Toast.makeText(context, context.getString(R.string.no_apps_titan), Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.permissionNameView.setText(permission.getPermissionName());
        // The count is joined to an empty string to make text, because setText with a bare int
        // would treat the number as a string resource id.
        holder.permissionCountView.setText(permission.getList().size() + "");
        // getFLAG is used as a drawable resource id.
        holder.permissionImageView.setImageResource(permission.getFLAG());
    }

    @NonNull
    @Override
    public PermissionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.permission_list_item, parent, false);
        return new PermissionItemViewHolder(itemView);
    }

    /**
     * Keeps the passed list itself, not a copy, and notifyDataSetChanged rebinds every visible
     * cell.
     */
    public void swapData(List<AppListWithPermission> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
