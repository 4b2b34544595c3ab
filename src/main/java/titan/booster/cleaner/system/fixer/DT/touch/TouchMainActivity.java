/*
 * Displays the touch test layout from onCreate; the activity adds no listeners or logic of its
 * own.
 */
package titan.booster.cleaner.system.fixer.DT.touch;

import android.app.Activity;
import android.os.Bundle;

import titan.booster.cleaner.system.fixer.R;

public class TouchMainActivity extends Activity
{

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.touch_mainactivity);
  }
}
