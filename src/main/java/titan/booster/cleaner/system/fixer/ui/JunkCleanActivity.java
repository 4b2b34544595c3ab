/*
 * Finds junk in three places: every file under this app's cache directory, every file in each
 * app's cache folder in shared Android/data, and every .tmp, .temp or .log file elsewhere on
 * shared storage. onCreate lists the result once and adds up its sizes for the header. Clean
 * passes that same list to deleteJunk, which records only what was really deleted, and then moves
 * on to SDActivity.
 */
package titan.booster.cleaner.system.fixer.ui;

import android.content.Context;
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

    private List<File> junk;
    /**
     * Sum of the listed sizes in bytes, added once in onCreate; it is the figure the header shows,
     * not what Clean later frees.
     */
    private long total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        ListView listView = findViewById(R.id.junk_list);
        ListHeaderView header = new ListHeaderView(this, listView);
        // The header takes position 0 of the list, ahead of the adapter's rows.
        listView.addHeaderView(header);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_row);
        listView.setAdapter(adapter);

        junk = findJunk(this);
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

    /** The cache and temporary files on this device; the fast scan cleans the same. */
    public static List<File> findJunk(Context context) {
        List<File> junk = new ArrayList<>();
        // The shared storage's Android/data holds every app's external cache, this one's too.
        findCaches(context.getCacheDir(), junk);
        File shared = Environment.getExternalStorageDirectory();
        findCaches(new File(shared, "Android/data"), junk);
        findTemporary(shared, junk);
        return junk;
    }

    /** Deletes the junk and keeps the size deleted in jnkString. */
    public static void deleteJunk(Context context, List<File> junk) {
        long cleaned = 0;
        for (File file : junk) {
            // Read before deleting, since length() of a removed file is 0. A file that fails to
            // delete adds nothing, so jnkString can be smaller than the header's total.
            long size = file.length();
            if (file.delete()) {
                cleaned += size;
            }
        }
        jnkString = Formatter.formatFileSize(context, cleaned);
    }

    /** Every file under dir, or under a "cache" folder of an app's folder in dir. */
    private static void findCaches(File dir, List<File> junk) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder, such as an app folder with no
        // cache, and that branch simply ends.
        if (children == null) {
            return;
        }
        // Only the Android/data folder itself switches mode: its children are app folders, and
        // only each one's cache subfolder is walked. So Android/data/com.x/cache/a.bin is junk
        // while Android/data/com.x/files/b.bin is not.
        boolean appFolders = dir.getName().equals("data") && dir.getParentFile() != null
                && dir.getParentFile().getName().equals("Android");
        for (File child : children) {
            if (appFolders) {
                findCaches(new File(child, "cache"), junk);
            } else if (child.isDirectory()) {
                findCaches(child, junk);
            } else {
                junk.add(child);
            }
        }
    }

    /** Temporary and log files anywhere under dir, outside the apps' own folders. */
    private static void findTemporary(File dir, List<File> junk) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Folders named Android are skipped at every depth, which also keeps cache files
                // from being listed twice by the two walks.
                if (!child.getName().equals("Android")) {
                    findTemporary(child, junk);
                }
            } else {
                for (String suffix : TEMP_SUFFIXES) {
                    // Compared in lower case, so NOTES.LOG counts as a .log file.
                    if (child.getName().toLowerCase().endsWith(suffix)) {
                        junk.add(child);
                        break;
                    }
                }
            }
        }
    }

    private void clean() {
        deleteJunk(this, junk);
        // Finishing after starting the done screen keeps Back from returning to a list of files
        // that no longer exist.
        startActivity(new Intent(this, SDActivity.class));
        finish();
    }
}
