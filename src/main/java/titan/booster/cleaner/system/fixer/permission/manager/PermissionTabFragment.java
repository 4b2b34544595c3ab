/*
 * Hosts a three-column grid of permission entries. onCreateView inflates the layout, binds it,
 * finds the RecyclerView and then calls init. init reads the list from the static
 * PermissionActivity.getAppListWithPermissionList and gives it to a new PermissionItemAdapter. The
 * fragment and the adapter hold the same list reference, so changes to that list appear only after
 * the adapter is notified.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import titan.booster.cleaner.system.fixer.R;

public class PermissionTabFragment extends Fragment {

    protected RecyclerView recyclerView;
    List<AppListWithPermission> permissions;
    public PermissionItemAdapter adapter = null;

    public PermissionTabFragment() {
        // Required empty public constructor
    }

    private void onPermissionSelected(AppListWithPermission permission) {
        showPermissionDialog(permission);
    }

    private void showPermissionDialog(AppListWithPermission permission) {

    }

    /**
     * Must run after recyclerView is assigned in onCreateView, because it sets the layout manager
     * and adapter on that view.
     */
    private void init() {
        PermissionActivity activity = (PermissionActivity) getActivity();
        permissions = PermissionActivity.getAppListWithPermissionList();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Passes a listener that routes a selected entry to onPermissionSelected.
        adapter = new PermissionItemAdapter(permissions, getContext(), new PermissionItemAdapter.PermissionItemListener() {
            @Override
            public void onPermissionItem(AppListWithPermission type) {
                PermissionTabFragment.this.onPermissionSelected(type);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_permission_tab, container, false);
        ButterKnife.bind(this, view);
        recyclerView = view.findViewById(R.id.rlRecycler);
        // The RecyclerView is found before this call, so init has a view to configure.
        PermissionTabFragment.this.init();
        return view;
    }


}
