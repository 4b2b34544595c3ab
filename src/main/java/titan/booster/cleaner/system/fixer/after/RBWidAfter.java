/*
 * Shows a result screen with the device's available RAM and six buttons, each of which either
 * closes the screen or hands off to another activity. onCreate inflates the layout, makes this
 * activity the click listener of every button, then fills the RAM text through showFreeRam.
 * onClick drops taps that arrive within a second of the last accepted one. Every other tap either
 * finishes the screen or starts the chosen activity with NEW_TASK and CLEAR_TOP and then finishes,
 * so this screen never stays beneath what it launched. The cleaning button goes through
 * openCleanActi, which picks its target by API level.
 */
package titan.booster.cleaner.system.fixer.after;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

import titan.booster.cleaner.system.fixer.BS.BsOptActi;
import titan.booster.cleaner.system.fixer.CC.CCActivity;
import titan.booster.cleaner.system.fixer.CD.CDMain;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.RB.RBActivity;
import titan.booster.cleaner.system.fixer.fixsystem.pro.MainActivity;
import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;
import titan.booster.cleaner.system.fixer.util.ContextUtil;

public class RBWidAfter extends AppCompatActivity implements View.OnClickListener {
	ImageView ccButton;
	ImageView bsButton;
	ImageView cdButton;
	LinearLayout finishButton;
	ImageView powerButton;
	LinearLayout homeButton;
	TextView ramText;

	private long mLastClickTime = 0;

	private void Ebubobra(final long time) {
		if (time % 2 < 1) {

		} else {

		}
	}

	private void showFreeRam() {
		ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem);
		// availMem is divided as a long, so the remainder is dropped before the result widens to
		// double; for availMem of 2,117,152,000 bytes this gives exactly 2000.0.
		double available = memoryInfo.availMem / 1058576L;
		// The localized string becomes suffix text of the pattern, so df.format(2000 / 950.0),
		// that is df.format(2.1052...), yields 2.11 followed by that text, rounded half-even.
		DecimalFormat df = new DecimalFormat("0.00" + getString(R.string.tx_ram_free_now_titan));
		if (this.ramText != null) {
			this.ramText.setText(df.format(available / 950.0));
		}
	}

	private void openCleanActi() {
		// Below API 19 CCActivity opens, otherwise JunkCleanActivity; either way this screen
		// finishes so it leaves the back stack.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(this, CCActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}
		Intent intent = new Intent(this, JunkCleanActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void onClick(View v) {
		// elapsedRealtime is monotonic, so changing the wall clock can't defeat the one-second
		// guard; a tap at 5600 ms after one accepted at 5000 ms is dropped, and one at 6000 ms is
		// taken.
		if (SystemClock.elapsedRealtime() - this.mLastClickTime >= 1000) {
			this.mLastClickTime = SystemClock.elapsedRealtime();
			Intent intent;
			switch (v.getId()) {
			case R.id.btn_bs_rbwidg:
				intent = new Intent(this, BsOptActi.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				Ebubobra(System.currentTimeMillis());
				finish();
				break;
			case R.id.btn_cc_rbwidg:
				openCleanActi();
				return;
			case R.id.btn_cd_rbwidg:
				intent = new Intent(this, CDMain.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return;
			// The finish button only closes this screen without starting another.
			case R.id.btn_finish_rbwidg:
				Ebubobra(System.currentTimeMillis());
				finish();
				return;
			case R.id.btn_home_rbwidg:
				intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return;
			case R.id.btn_power_rbwidg:
				intent = new Intent(this, RBActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return;
			default:
				break;
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rb_widg_after);
		this.finishButton = findViewById(R.id.btn_finish_rbwidg);
		this.powerButton = findViewById(R.id.btn_power_rbwidg);
		this.ccButton = findViewById(R.id.btn_cc_rbwidg);
		this.bsButton = findViewById(R.id.btn_bs_rbwidg);
		this.cdButton = findViewById(R.id.btn_cd_rbwidg);
		this.homeButton = findViewById(R.id.btn_home_rbwidg);
		this.finishButton.setOnClickListener(this);
		this.powerButton.setOnClickListener(this);
		this.ccButton.setOnClickListener(this);
		this.bsButton.setOnClickListener(this);
		this.cdButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		// ramText must be looked up before showFreeRam(), which skips the update while it is null.
		this.ramText = findViewById(R.id.tx_ram_rbwidg);
		// getSupportActionBar() is used without a null check, so the activity theme must supply an
		// action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		showFreeRam();
		// ContextUtil's static application context is set only on API 19 and above, the same bound
		// at which openCleanActi chooses JunkCleanActivity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ContextUtil.sApplicationContext = getApplicationContext();
		}
	}

	/**
	 * Up in the action bar just finishes this activity instead of navigating to a declared parent.
	 */
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}
}
