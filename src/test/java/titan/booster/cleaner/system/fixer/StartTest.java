/*
 * Checks the start path on the simulated device set up before each test. The splash screen waits
 * out its delay, opens MainActivity and finishes. MainActivity built from that same intent then
 * shows the home tab with the device's figures.
 */
package titan.booster.cleaner.system.fixer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        Device.fresh();
        Device.storage(64L << 30, 16L << 30);
        Device.ram(4_000_000_000L, 1_500_000_000L);
    }

    @Test
    public void splashOpensMainActivityAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started nine seconds in, but one more second starts the next screen, so the
        // splash delay lies between 9 and 10 seconds of clock.
        ShadowLooper.idleMainLooper(9, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intent the splash screen started is passed on, so MainActivity sees the same extras
        // a real launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewHome).getVisibility());
        TextView free = main.findViewById(R.id.free_ram_text_titan);
        assertEquals(" 1.55 GB", free.getText().toString());
        TextView total = main.findViewById(R.id.total_internal_memory_titan);
        // 64L << 30 bytes is 68,719,476,736, which shows in decimal gigabytes as 68.72 GB.
        assertEquals("Storage 68.72 GB", total.getText().toString());
    }
}
