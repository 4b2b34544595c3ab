/*
 * Routes a launch request without staying on screen. It reads the date-and-hour that FSReport last
 * saved. If that equals the current date-and-hour, it opens AlreadyBoostedActivity. Otherwise,
 * including when nothing was saved yet, it opens RBProActi with the string extra "fromfstoRB" set
 * to "FS". Both paths finish this activity right after starting the next one.
 */
package titan.booster.cleaner.system.fixer.FS;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

import titan.booster.cleaner.system.fixer.AlreadyBoostedActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.RB.RBProActi;

public class FSActivity extends AppCompatActivity {

    /**
     * Set at construction, but getSharedPreferences only works once the activity is attached,
     * which has happened by the time onCreate uses it.
     */
    Context context = this;

    private void launchAlreadyBoosted() {
        Intent intent = new Intent(this, AlreadyBoostedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing removes this routing screen from the back stack, so Back from the next screen
        // does not land here.
        this.finish();
    }

    private void startscan() {

        Intent intent = new Intent(this, RBProActi.class).putExtra("fromfstoRB","FS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fs);

        // Reads the date and hour FSReport stores under "cfdateFSR"; the file and key names must
        // match there.
        SharedPreferences sharedPreferences = context.getSharedPreferences("titan.booster.cleaner.system.fixer", Context.MODE_PRIVATE);
        String date = sharedPreferences.getString("cfdateFSR", "");
        // The empty default means FSReport has never stored a clean time, so a scan is always
        // started.
        if ("".equals(date)) {
            startscan();
        } else {
            // Date and hour are compared, so a clean at 14:05 today matches 14:30 today but not
            // 14:30 tomorrow.
            String currentHour = DateFormat.format("yyyyMMddHH", new Date()).toString();
            if (date.equals(currentHour)) {
                launchAlreadyBoosted();
            } else {
                startscan();
            }
        }


    }
}
