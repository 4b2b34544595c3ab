/*
 * Shows the tutorial layout and closes when its close button is tapped.
 */
package titan.booster.cleaner.system.fixer.tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

/**
 * A short page on the three tabs, with a close button.
 */
public class TutorialActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.btn_close_tutorial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whatever screen opened the tutorial; nothing is stored
                // about having seen it.
                finish();
            }
        });
    }
}
