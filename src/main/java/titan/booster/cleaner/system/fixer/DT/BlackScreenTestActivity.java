package titan.booster.cleaner.system.fixer.DT;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

/**
 * <h1>BlackScreenTestActivity</h1>
 * <b>Description: </b>This Activity has Black screen For testing on Black Background
 *  @see AppCompatActivity
 */


public class BlackScreenTestActivity extends AppCompatActivity {

    /**
     * Shows only the black layout, so any pixel that stays lit stands out against it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_screen_test);
    }
}
