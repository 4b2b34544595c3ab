/*
 * Shows a fixed layout whose only control, the OK button, finishes the activity and returns to the
 * screen below it.
 */
package titan.booster.cleaner.system.fixer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Says the device is already optimized; OK closes it.
 */
public class AlreadyBoostedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_boosted);
        findViewById(R.id.btn_ok_already).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set first, so a caller using startActivityForResult receives the
                // cancelled code.
                finish();
            }
        });
    }
}
