/*
 * Shows a status dashboard of internal storage, RAM, battery level and temperature, and Wi‑Fi
 * signal as ring progress bars with labelled texts, plus four buttons that each open another
 * screen. onCreateView looks up every view, starts the shimmer titles and wires the buttons;
 * onStart then fills storage, RAM and Wi‑Fi values once and registers a battery receiver that
 * keeps updating the battery views until onStop unregisters it. The storage, RAM and Wi‑Fi helpers
 * are private and called only from onStart, so those values change only when the fragment starts
 * again. The view fields are shared by the lifecycle methods, the receiver and the helpers, so
 * onCreateView has to run before any of them.
 */
package titan.booster.cleaner.system.fixer.fragments;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.DecimalFormat;

import titan.booster.cleaner.system.fixer.BS.BSMain;
import titan.booster.cleaner.system.fixer.CC.CCjActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.RB.RBActivity;
import titan.booster.cleaner.system.fixer.meminfo.DeviceMemory;
import titan.booster.cleaner.system.fixer.meminfo.DeviceMemoryInfo;
import titan.booster.cleaner.system.fixer.smart.NetworkLimitSmartActivity;

@SuppressWarnings("deprecation")
public class ThreeFragment extends Fragment implements View.OnClickListener {
    TextView totalInternalText, freeInternalText, usedInternalText, freeRamText, totalRamText, usedRamText, batteryPercentText, batteryTempText, receivingWifiText, missingWifiText;
    ShimmerTextView internalStorageShimmer, ramShimmer, batteryShimmer, wifiShimmer;
    LinearLayout cleanCcButton, cleanRbButton, batteryOptiButton, wifiButton;
    /**
     * One Shimmer instance is started on all four shimmer titles.
     */
    Shimmer shimmer;
    /**
     * Written by the battery receiver; the temperature is kept in whole degrees Celsius.
     */
    int batteryTemp, batteryLevel;
    private RingProgressBar progressBar, ramprogressbar, batteryProgressBar, wifiprogressbar, batteryTempprogbar;
    /**
     * The same receiver object has to be passed to both registerReceiver and unregisterReceiver,
     * so it is created once per fragment instance and reused across starts.
     */
    private BroadcastReceiver mBatInfoReceiver = new BatteryInfoReceiver();
    /**
     * elapsedRealtime of the last accepted click; with zero, the first click passes as soon as the
     * device has been up for a second.
     */
    private long mLastClickTime = 0;


    public ThreeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * An inner class so it can write the fragment's battery fields and views directly; receivers
     * registered without a handler get onReceive on the main thread, so touching views here is
     * allowed.
     */
    class BatteryInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A broadcast without the extra gives level 0.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            // EXTRA_TEMPERATURE is reported in tenths of a degree Celsius, and integer division
            // truncates, e.g. 356 becomes 35.
            batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            batteryProgressBar.setProgress(batteryLevel);

            if (batteryTempprogbar != null) {
                // With a maximum of 50 the ring shows temperature against 50 °C, e.g. 35 fills 70
                // %.
                batteryTempprogbar.setMax(50);
                batteryTempprogbar.setProgress(batteryTemp);
            }

            batteryPercentText.setText(getString(R.string.textLevel) + " " + batteryLevel + " %");
            batteryTempText.setText(getString(R.string.textTemperature) + " " + batteryTemp + " \u00b0C");
        }
    }

    /**
     * Only finds views, starts the shimmer and wires clicks; the displayed values are filled in
     * later by onStart and the battery receiver.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_three, container, false);

        progressBar = view.findViewById(R.id.probar_strg_stmain);
        ramprogressbar = view.findViewById(R.id.probar_ram_stmain);
        batteryProgressBar = view.findViewById(R.id.probar_btry_stmain);
        batteryTempprogbar = view.findViewById(R.id.probar_temp_stmain);
        wifiprogressbar = view.findViewById(R.id.probar_wifi_stmain);

        totalInternalText = view.findViewById(R.id.txt_total_interalstorage_stmain);
        freeInternalText = view.findViewById(R.id.txt_free_internalstorage_stmain);
        usedInternalText = view.findViewById(R.id.txt_used_internalstorage_stmain);
        freeRamText = view.findViewById(R.id.txt_free_ram_stmain);
        totalRamText = view.findViewById(R.id.txt_total_ram_stmain);
        usedRamText = view.findViewById(R.id.txt_used_stmain);
        batteryPercentText = view.findViewById(R.id.txt_battery_percent_stmain);
        batteryTempText = view.findViewById(R.id.txt_battery_temp_stmain);
        receivingWifiText = view.findViewById(R.id.txt_receiving_wifisig_status);
        missingWifiText = view.findViewById(R.id.txt_missing_wifisig_status);

        internalStorageShimmer = view.findViewById(R.id.txt_internalstorage_shimmer_stmain);
        ramShimmer = view.findViewById(R.id.txt_ram_shimmer_stmain);
        batteryShimmer = view.findViewById(R.id.txt_battery_shimmer_stmain);
        wifiShimmer = view.findViewById(R.id.txt_wifi_shimmer_stmain);


        shimmer = new Shimmer();
        shimmer.start(internalStorageShimmer);
        shimmer.start(ramShimmer);
        shimmer.start(batteryShimmer);
        shimmer.start(wifiShimmer);

        cleanCcButton = view.findViewById(R.id.btn_clean_cc_status);
        cleanRbButton = view.findViewById(R.id.btn_clean_rb_status);
        batteryOptiButton = view.findViewById(R.id.btn_opti_battery_status);
        wifiButton = view.findViewById(R.id.btn_wifi_status);

        // The fragment itself is the listener for all four buttons, so onClick tells them apart by
        // view id.
        cleanCcButton.setOnClickListener(this);
        cleanRbButton.setOnClickListener(this);
        batteryOptiButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // A click less than 1000 ms after the last accepted one is dropped, e.g. accepted at 5000,
        // 5600 ignored, 6000 accepted again; elapsedRealtime keeps counting through wall‑clock
        // changes, so setting the clock does not affect this.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Updated only for accepted clicks, so a burst of fast taps is measured from the first tap
        // of the burst.
        mLastClickTime = SystemClock.elapsedRealtime();


        // Each listed id starts one activity from the fragment's activity; an id with no case
        // starts nothing.
        switch (v.getId()) {


            case R.id.btn_clean_cc_status:
                Ebubobra(System.currentTimeMillis());
                startActivity(new Intent(getActivity(), CCjActivity.class));
                break;

            case R.id.btn_clean_rb_status:
                startActivity(new Intent(getActivity(), RBActivity.class));
                break;

            case R.id.btn_opti_battery_status:
                startActivity(new Intent(getActivity(), BSMain.class));
                break;


            case R.id.btn_wifi_status:
                startActivity(new Intent(getActivity(), NetworkLimitSmartActivity.class));
                break;


        }
    }

    private void Ebubobra(long mLastClickTime) {
        mLastClickTime %= 2;
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
     * state at once and the battery views fill in without waiting for a change.
     */
    private void registerBatteryReceiver() {

        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Turns the current connection's RSSI into one of five levels and shows it as received signal,
     * with the rest up to five shown as missing signal.
     */
    private void UpdateWifiInfo() {
        int numberOfLevels = 5;
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // calculateSignalLevel returns 0 to numberOfLevels − 1, so level is 0–4 and
        // missingwifiLevel 1–5; e.g. level 3 shows received 3, missing 2 and the ring at 3 of 5.
        int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
        int missingwifiLevel = (numberOfLevels - level);
        if (wifiprogressbar != null) {
            wifiprogressbar.setMax(numberOfLevels);
            wifiprogressbar.setProgress(level);
        }
        if (receivingWifiText != null) {
            receivingWifiText.setText(getString(R.string.txt_receiving_wifisig_titan) + " " + level);
        }

        if (missingWifiText != null) {
            missingWifiText.setText(getString(R.string.txt_missing_wifisig_titan) + " " + missingwifiLevel);
        }
    }


    /**
     * The texts use DeviceMemoryInfo sizes formatted by Formatter.formatFileSize into readable
     * units, while the ring uses DeviceMemory's total and used values, so its fill is the ratio of
     * those two.
     */
    private void updateInternalMemoryInfo() {

        // Initialize the memory string variables
        String totalInternal;
        String freeInternal;
        String usedInternal;

        // Get the system memory info
        totalInternal = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalInternalMemorySize());
        freeInternal = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getAvailableInternalMemorySize());
        usedInternal = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getUsedInternalMemorySize());

        // Assign the text views
        totalInternalText.setText(getString(R.string.tx_trotal_titan) + " " + totalInternal);
        freeInternalText.setText(getString(R.string.tx_free_titan) + " " + freeInternal);
        usedInternalText.setText(getString(R.string.tx_used_titan) + ": " + usedInternal);

        // The ring fill is used over total, e.g. 20 of 64 fills about 31 %.
        int totalinternal = (int) DeviceMemory.getInternalStorageSpace();
        int usedInternalmem = (int) DeviceMemory.getInternalUsedSpace();
        // Update the progress bar
        if (progressBar != null) {
            progressBar.setMax(totalinternal);
            progressBar.setProgress(usedInternalmem);
        }
    }

    /**
     * Reads ActivityManager.MemoryInfo once; availMem is used on every API level, totalMem only
     * inside the Jelly Bean check.
     */
    private void updateRAMInfo() {

        // Initialize the memory string variable
        String freeRam;
        // Create the activity manager instance
        ActivityManager activityManager = (ActivityManager) getActivity().getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Create an instance of memory info class
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Get the system memory info and write into the given var
        activityManager.getMemoryInfo(memoryInfo);
        // Convert the memory values to string
        freeRam = Formatter.formatFileSize(getActivity().getBaseContext(), memoryInfo.availMem);


        // MemoryInfo.totalMem exists from API 16, so older devices get a toast instead and the
        // total and used texts and the RAM ring stay unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // The localized label becomes the pattern's prefix, and "0.00" prints the number with
            // exactly two decimals.
            DecimalFormat val = new DecimalFormat(getString(R.string.tx_used_titan) + " 0.00");

            // Each division is on long values and truncates before the subtraction, then the
            // result becomes a double; e.g. totalMem 4,192,000,000 and availMem 2,096,000,000 give
            // 4000 − 2000 = 2000.
            double usedRam = memoryInfo.totalMem / 1048000 - memoryInfo.availMem / 1048000;

            if (totalRamText != null) {

                DecimalFormat df = new DecimalFormat(getString(R.string.tx_trotal_titan) + " 0.00");
                double totalram = memoryInfo.totalMem / 1048000;
                // With totalMem 4,192,000,000 the quotient is 4000, and 4000 / 950 = 4.2105…
                // prints as 4.21 followed by the gigabyte label.
                totalRamText.setText(df.format((totalram / 950)) + " " + getResources().getString(R.string.giga_byte_short));
            }



            if (usedRamText != null) {
                usedRamText.setText(val.format(usedRam / 950) + " " + getResources().getString(R.string.giga_byte_short));
            }


            // The ring uses the same truncated quotients as ints and skips the 950 step, so the
            // fill is used over total, e.g. 2000 of 4000 shows half full.
            int totalRamMb = (int) (memoryInfo.totalMem / 1048000);

            int usedRamMb = (int) (memoryInfo.totalMem / 1048000 - memoryInfo.availMem / 1048000);

            if (ramprogressbar != null) {
                ramprogressbar.setMax(totalRamMb);
                ramprogressbar.setProgress(usedRamMb);
            }
        } else {
            Toast.makeText(getActivity(), "You have an old version of Andoid that's why total RAM is not showing", Toast.LENGTH_SHORT).show();

        }


        // Runs on every API level; this long division also truncates before widening, e.g.
        // availMem 2,040,000,000 gives 2000, which prints as 2.11 after dividing by 950.
        double freeRamMegs = memoryInfo.availMem / 1020000;


        DecimalFormat dfav = new DecimalFormat(getString(R.string.tx_free_titan) + " 0.00");


        // Assign the text view


        if (freeRamText != null) {
            freeRamText.setText(dfav.format((freeRamMegs / 950)) + " " + getResources().getString(R.string.giga_byte_short));
        }


    }

    /**
     * Storage, RAM and Wi‑Fi are refreshed each time the fragment starts, and registering here
     * pairs with the unregister in onStop, so the receiver is active only between the two calls.
     */
    @Override
    public void onStart() {
        updateInternalMemoryInfo();
        updateRAMInfo();
        registerBatteryReceiver();
        UpdateWifiInfo();
        super.onStart();
    }

    @Override
    public void onStop() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on onStart having called registerBatteryReceiver().
        getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onStop();
    }
}
