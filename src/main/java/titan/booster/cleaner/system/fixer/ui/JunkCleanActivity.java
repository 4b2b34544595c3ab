package titan.booster.cleaner.system.fixer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.SDActivity;

/**
 * Junk cleaner: finds cache and temporary files, lists them under a header with their total,
 * and Clean deletes them, keeps the cleaned size in jnkString and opens the done screen.
 */
public class JunkCleanActivity extends AppCompatActivity {
    /** Size of the last clean, as the fast scan report shows it. */
    public static String jnkString = "0 B";

    private static final String[] TEMP_SUFFIXES = {".tmp", ".temp", ".log"};

    private final List<File> junk = new ArrayList<>();
    private long total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        ListView listView = findViewById(R.id.junk_list);
        ListHeaderView header = new ListHeaderView(this, listView);
        listView.addHeaderView(header);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);

        // The shared storage's Android/data holds every app's external cache, this one's too.
        findCaches(getCacheDir());
        File shared = Environment.getExternalStorageDirectory();
        findCaches(new File(shared, "Android/data"));
        findTemporary(shared);
        for (File file : junk) {
            total += file.length();
            adapter.add(file.getName() + "  " + Formatter.formatFileSize(this, file.length()));
        }
        header.mSize.setText(Formatter.formatFileSize(this, total));
        header.mProgress.setText(getString(R.string.tx_junk_files_titan) + " " + junk.size());

        Button cleanButton = findViewById(R.id.btn_clean_junk);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clean();
            }
        });
    }

    /** Every file under dir, or under a "cache" folder of an app's folder in dir. */
    private void findCaches(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        boolean appFolders = dir.getName().equals("data") && dir.getParentFile() != null
                && dir.getParentFile().getName().equals("Android");
        for (File child : children) {
            if (appFolders) {
                findCaches(new File(child, "cache"));
            } else if (child.isDirectory()) {
                findCaches(child);
            } else {
                junk.add(child);
            }
        }
    }

    /** Temporary and log files anywhere under dir, outside the apps' own folders. */
    private void findTemporary(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().equals("Android")) {
                    findTemporary(child);
                }
            } else {
                for (String suffix : TEMP_SUFFIXES) {
                    if (child.getName().toLowerCase().endsWith(suffix)) {
                        junk.add(child);
                        break;
                    }
                }
            }
        }
    }

    private void clean() {
        long cleaned = 0;
        for (File file : junk) {
            long size = file.length();
            if (file.delete()) {
                cleaned += size;
            }
        }
        jnkString = Formatter.formatFileSize(this, cleaned);
        startActivity(new Intent(this, SDActivity.class));
        finish();
    }
}
