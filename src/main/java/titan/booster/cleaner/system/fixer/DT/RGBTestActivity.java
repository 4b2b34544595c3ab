/*
 * Display colour test: tapping the red, green or blue button fills a frame with that colour.
 * onCreate hides the frame and raises it above its siblings. After a one-second debounce, onClick
 * makes the frame visible and sets its background from a colour resource.
 */
package titan.booster.cleaner.system.fixer.DT;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

/**
 * <h1>RGBTestActivity</h1>
 * <b>Description: </b>This Activity shows Red, Green and Blue Colors to test the Display
 * @see AppCompatActivity
 */


public class RGBTestActivity extends AppCompatActivity implements View.OnClickListener {

    Button redButton;
    Button greenButton;
    Button blueButton;

    FrameLayout colorFrame;

    private long mLastClickTime=0;

    @Override
    public void onClick(View v) {
        // Taps less than 1000 ms after the last accepted one are ignored, for all three buttons
        // alike.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId())
        {
            case R.id.RED:
                {
                // Each colour case shows the frame before colouring it, since it starts hidden; a
                // later tap just swaps the colour.
                colorFrame.setVisibility(View.VISIBLE);

                colorFrame.setBackgroundColor(getResources().getColor(R.color.red_color));
                break;
            }
            case R.id.GREEN:
                {
                    colorFrame.setVisibility(View.VISIBLE);
                    colorFrame.setBackgroundColor(getResources().getColor(R.color.green_color));
                    break;
            }
            case R.id.BLUE:
            {
                colorFrame.setVisibility(View.VISIBLE);
                colorFrame.setBackgroundColor(getResources().getColor(R.color.blue_color));
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgbtest);

        colorFrame=findViewById(R.id.frame_lyout_rgb_dt);
        // The frame stays hidden until the first colour tap, and is brought to the front so that
        // when shown it is drawn over the other children of its parent.
        colorFrame.setVisibility(View.GONE);
        colorFrame.bringToFront();

        redButton=findViewById(R.id.RED);
        greenButton=findViewById(R.id.GREEN);
        blueButton=findViewById(R.id.BLUE);

        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
    }
}
