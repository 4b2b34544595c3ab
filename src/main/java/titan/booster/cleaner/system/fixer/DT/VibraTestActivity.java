/*
 * Shows the vibration test layout and runs the vibrator once for 5000 ms as soon as the activity
 * is created. An IllegalStateException from that call is swallowed, so the screen still opens.
 */
package titan.booster.cleaner.system.fixer.DT;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

public class VibraTestActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vibra_test);
        try
        {
            ((Vibrator)getSystemService(Context.VIBRATOR_SERVICE)).vibrate(5000L);
        }
        catch (IllegalStateException e)
        {
        }
    }
}
