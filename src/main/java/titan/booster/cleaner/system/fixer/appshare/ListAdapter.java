/*
 * Adapts a list of installed packages for a ListView on the AppShareMain screen, showing each
 * app's icon and label with a checkbox and an overflow menu. Rows are recycled through a
 * ViewHolder stored as the view's tag. Checked state lives in a static SparseBooleanArray keyed by
 * list position, so rebinding a recycled row restores its box. Row backgrounds follow the
 * APackageDetail flags. A checkbox tap or a long press on the name is forwarded to the ListView as
 * an item click, and the overflow menu hands its choice to MenuItemClickListener.
 */
package titan.booster.cleaner.system.fixer.appshare;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import titan.booster.cleaner.system.fixer.R;

public class ListAdapter extends ArrayAdapter {
    final List<CheckBox> checkboxes = new ArrayList<>();
    /**
     * Static, so all adapters share it; the constructor replaces it, discarding the checked rows
     * of any earlier adapter.
     */
    static SparseBooleanArray checkedStates;

    int position;
    static List<String> menuLabels = new ArrayList<>();
    AppShareMain appShareMain;
    List<PackageInfo> packages;
    APackageDetail packageDetail;
    List<Boolean> backgrounds;
    PackageManager packageManager;
    ListView listView;

    /**
     * activity must be an AppShareMain or the cast throws ClassCastException; resource 0 is passed
     * because getView inflates its own row layout, and getCount and getItem read packages rather
     * than the ArrayAdapter's own storage.
     */
    public ListAdapter(Activity activity, List<PackageInfo> packages, PackageManager packageManager, List<Boolean> backgrounds) {
        super(activity, 0);
        this.appShareMain = (AppShareMain) activity;
        this.packages = packages;
        this.packageManager = packageManager;
        this.backgrounds = backgrounds;
        // Resets the static itemList on AppShareMain each time an adapter is built.
        AppShareMain.itemList = new ArrayList<>();

        this.packageDetail = new APackageDetail(packages, backgrounds);
        ListAdapter.checkedStates = new SparseBooleanArray(this.packages.size());
        menuLabels.add("Open");
        menuLabels.add("Share");

    }

    public Object getGroupPackage() {
        return packageDetail;
    }

    /**
     * Reads the row position from the checkbox tag, which getView sets before attaching this
     * listener.
     */
    class CheckChangeListener implements CheckBox.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            checkedStates.put((Integer) buttonView.getTag(), isChecked);
        }
    }

    public void checkable(boolean able) {
    }

    public List<CheckBox> getCheckbox() {
        return checkboxes;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    public boolean isChecked(int position) {
        return checkedStates.get(position, false);
    }

    public void setChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }

    public class ViewHolder {
        TextView name;
        CheckBox select;
        ImageView overflow;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = appShareMain.getLayoutInflater();
        listView = (ListView) parent;
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.apklist_item_app_share, null);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.appname);
            viewHolder.select = convertView.findViewById(R.id.select);
            viewHolder.overflow = (ImageButton) convertView.findViewById(R.id.overflow_in_li);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Populating list items
        final ViewHolder finalViewHolder = viewHolder;
        final PackageInfo packageInfo = (PackageInfo) getItem(position);
        // packageDetail holds the same list object as packages, so i is the first index of this
        // PackageInfo and matches position unless the element also appears earlier.
        int i = packageDetail.packageInfos.indexOf(packageInfo);

        Drawable drawable = packageManager.getApplicationIcon(packageInfo.applicationInfo);
        String name = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();

        // Converts 60 dp to pixels for the icon, e.g. 120 px at density 2.0; setCompoundDrawables
        // draws using these bounds, so they must be set first.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, appShareMain.getResources().getDisplayMetrics());
        drawable.setBounds(0, 0, dp, dp);

        viewHolder.name.setCompoundDrawables(drawable, null, null, null);
        viewHolder.name.setCompoundDrawablePadding(15);
        viewHolder.name.setText(name);
        viewHolder.name.setTextColor(getContext().getResources().getColor(R.color.white));
        // Chosen rows take the tile colour, the others are white.
        convertView.setBackgroundColor(getContext().getResources().getColor(R.color.tile));
        viewHolder.name.setPadding(10, 10, 10, 10);
        if (!packageDetail.getBackground(i)) {
            convertView.setBackgroundColor(Color.WHITE);
        }


        /**
         * Restores checkbox state to last known value even after onScroll
         */
        viewHolder.select.setTag(position);
        // Index i holds the checkbox of row i; the list grows to i first when a later row is bound
        // before the rows above it.
        while (checkboxes.size() <= i) checkboxes.add(null);
        checkboxes.set(i, viewHolder.select);
        // Runs before the new listener is attached; a listener left from the recycled row reads
        // the tag, already the new position, and writes back the value already stored.
        viewHolder.select.setChecked(checkedStates.get(position, false));
        viewHolder.select.setOnCheckedChangeListener(new CheckChangeListener());

        // Each listener below captures this call's final position parameter, not this field.
        this.position = position;
        viewHolder.name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Forwards to the ListView's item-click handling with id 0, so the list's
                // item-click listener sees this row's position; returning true consumes the long
                // press.
                listView.performItemClick(view, position, 0);
                return true;
            }
        });

        this.position = position;
        viewHolder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.performItemClick(view, position, 0);
            }
        });

        this.position = position;
        viewHolder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new PopupMenu is built on each tap, anchored to this row's overflow view and
                // acting on the PackageInfo bound to the row when this listener was set.
                PopupMenu popupMenu = new PopupMenu(appShareMain, finalViewHolder.overflow);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(appShareMain, packageInfo));
                popupMenu.show();
            }
        });

        return convertView;

    }

}
