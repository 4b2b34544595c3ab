/*
 * loadProcesses builds a parallel pair of lists, process records and adapter rows, measuring each
 * process with getProcessMemoryInfo and summing the sizes for the header. onClickClear asks the
 * system to kill the background processes of every package in the listed processes, then reloads
 * so the list shows what survived. The ButterKnife binding made in onCreate is released in
 * onDestroy.
 */
package titan.booster.cleaner.system.fixer.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.text.format.Formatter;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import titan.booster.cleaner.system.fixer.R;

/**
 * Task manager: lists the running processes with their memory under a header with the total;
 * Clear (bound by MemoryCleanActivity_ViewBinding) ends them.
 */
public class MemoryCleanActivity extends AppCompatActivity {
    private final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListHeaderView header;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_clean);
        unbinder = ButterKnife.bind(this);
        ListView listView = findViewById(R.id.list);
        header = new ListHeaderView(this, listView);
        listView.addHeaderView(header);
        adapter = new ArrayAdapter<>(this, R.layout.list_row);
        listView.setAdapter(adapter);
        loadProcesses();
    }

    private void loadProcesses() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        processes.clear();
        adapter.clear();
        long total = 0;
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        // The list is null, not empty, when no process runs.
        for (ActivityManager.RunningAppProcessInfo process : running == null ? Collections.<ActivityManager.RunningAppProcessInfo>emptyList() : running) {
            // The app's own process is left out of both the list and the total, so Clear never
            // targets it.
            if (process.processName.equals(getPackageName())) {
                continue;
            }
            Debug.MemoryInfo[] memory = activityManager.getProcessMemoryInfo(new int[]{process.pid});
            // getTotalPss is in kilobytes, and multiplying by 1024L gives bytes as a long: 20480
            // KB becomes 20,971,520 bytes. A process with no entry returned counts as 0.
            long size = memory.length > 0 ? memory[0].getTotalPss() * 1024L : 0;
            total += size;
            processes.add(process);
            adapter.add(process.processName + "  " + Formatter.formatFileSize(this, size));
        }
        header.mSize.setText(Formatter.formatFileSize(this, total));
        header.mProgress.setText(getString(R.string.tx_processes_titan) + " " + processes.size());
    }

    public void onClickClear() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process may host several packages; each one is passed on, and the system ends only
            // those running in the background.
            for (String packageName : process.pkgList) {
                activityManager.killBackgroundProcesses(packageName);
            }
        }
        Toast.makeText(this, getString(R.string.successfully_done), Toast.LENGTH_SHORT).show();
        loadProcesses();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy drops the bound views and click handler while the
        // activity is still intact.
        unbinder.unbind();
        super.onDestroy();
    }
}
