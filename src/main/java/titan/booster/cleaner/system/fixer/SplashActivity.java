/*
 * Shows the splash layout, then posts a delayed task that opens MainActivity after SPLASH_TIME_OUT
 * and closes the splash.
 */
package titan.booster.cleaner.system.fixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {

    /**
     * In milliseconds, so the splash stays up for ten seconds.
     */
    private static int SPLASH_TIME_OUT = 10000;

    private void Ebubobra(long x) {
        long o = x % 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Ebubobra(System.currentTimeMillis());

            new Handler().postDelayed(new LaunchMainRunnable(), SPLASH_TIME_OUT);

    }

    class LaunchMainRunnable implements Runnable {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing takes the splash off the back stack, so back from MainActivity does not
            // return here.
            finish();
        }
    }
}
