/*
 * Presents a menu of tool buttons that each open a separate activity, one of them choosing its
 * target from a stored hour stamp. onCreateView looks up the buttons and makes the fragment their
 * shared click listener; onClick drops repeated taps by time, then routes by view id. The CD
 * button reads a string from the app's private SharedPreferences and opens AlreadyBoostedActivity
 * when it equals the current date and hour, and CDMain otherwise.
 */
package titan.booster.cleaner.system.fixer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Date;

import titan.booster.cleaner.system.fixer.AlreadyBoostedActivity;
import titan.booster.cleaner.system.fixer.Battery.BatteryActivity;
import titan.booster.cleaner.system.fixer.CD.CDMain;
import titan.booster.cleaner.system.fixer.DT.DTMain;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.WidgetsTellActivity;
import titan.booster.cleaner.system.fixer.appshare.AppShareMain;
import titan.booster.cleaner.system.fixer.dinfo.DInfoActivity;
import titan.booster.cleaner.system.fixer.smart.SmartActivity;
import titan.booster.cleaner.system.fixer.ui.MemoryCleanActivity;
import titan.booster.cleaner.system.fixer.wallpaperadviser.WallpaperAdviserActivity;

public class TwoFragment extends Fragment implements View.OnClickListener {
    LinearLayout memoryCleanButton, batteryInfoButton, easyModeButton, widgetsButton, smartButton, wallpaperButton, deviceInfoButton, cdButton, dtButton, shareButton;
    /**
     * One timestamp for all buttons, so an accepted tap on any button blocks taps on every other
     * button for a second as well.
     */
    private long mLastClickTime = 0;


    public TwoFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each looked‑up button gets a listener straight away, so an id missing from fragment_two
     * would make the matching setOnClickListener call throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_two, container, false);

        memoryCleanButton = view.findViewById(R.id.btn_oprn_tk_acti);
        batteryInfoButton = view.findViewById(R.id.btn_battery_info);
        easyModeButton = view.findViewById(R.id.btn_easy_mode_acti);
        widgetsButton = view.findViewById(R.id.btn_widgets_acti);
        smartButton = view.findViewById(R.id.btn_smart_acti);
        wallpaperButton = view.findViewById(R.id.btn_wall_fragto);
        deviceInfoButton = view.findViewById(R.id.btn_dinfo_fragto);
        cdButton = view.findViewById(R.id.btn_cd_fragto);
        dtButton = view.findViewById(R.id.btn_dt_fragto);
        shareButton = view.findViewById(R.id.btn_shareapi_fragto);


        memoryCleanButton.setOnClickListener(this);
        batteryInfoButton.setOnClickListener(this);
        easyModeButton.setOnClickListener(this);
        widgetsButton.setOnClickListener(this);
        smartButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        deviceInfoButton.setOnClickListener(this);
        cdButton.setOnClickListener(this);
        dtButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted tap are ignored; e.g. accepted at 10,000, a tap
        // at 10,999 is dropped and one at 11,000 goes through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();


        // Fetched once and used for the intents built in this switch.
        FragmentActivity activity = getActivity();
        // An id with no case still resets the debounce time but starts nothing.
        switch (v.getId()) {

            case R.id.btn_oprn_tk_acti:
                startActivity(new Intent(activity, MemoryCleanActivity.class));
                break;

            case R.id.btn_battery_info:
                openBatteryInfo();
                break;

            case R.id.btn_widgets_acti:
                openWidgetActivity();
                break;

            case R.id.btn_smart_acti:
                openSmartActi();
                Ebubobra(System.currentTimeMillis());
                break;

            case R.id.btn_wall_fragto:
                startActivity(new Intent(activity, WallpaperAdviserActivity.class));
                break;
            case R.id.btn_dinfo_fragto:
                startActivity(new Intent(activity, DInfoActivity.class));
                break;
            case R.id.btn_cd_fragto:
                openCoolerOrAlreadyBoosted();
                Ebubobra(System.currentTimeMillis());
                break;

            case R.id.btn_dt_fragto:
                startActivity(new Intent(activity, DTMain.class));
                Ebubobra(System.currentTimeMillis());
                break;

            case R.id.btn_shareapi_fragto:
                startActivity(new Intent(activity, AppShareMain.class));
                break;


        }
    }

    private void openWidgetActivity() {

        startActivity(new Intent(getActivity(), WidgetsTellActivity.class));
    }


    /**
     * This class only reads "CDdatelabel" and never writes it; a missing or empty value always
     * leads to CDMain, and a non‑empty one is compared as plain text with the current yyyyMMddHH
     * string.
     */
    private void openCoolerOrAlreadyBoosted() {
        String date = getActivity().
                getSharedPreferences("titan.booster.cleaner.system.fixer",
                        Context.MODE_PRIVATE).getString("CDdatelabel", "");
        if ("".equals(date)) {
            openCD();
        } else {
            // Date and two-digit hour of the current time, e.g. "2026121614".
            CharSequence currentHour = DateFormat.format("yyyyMMddHH", new Date());
            // A stored "2026121614" matches at any 14:xx on that day, and any other stored value
            // opens CD.
            if (date.equals(currentHour.toString())) {
                launchAlreadyBoosted();
            } else {
                openCD();
            }
        }
    }

    /**
     * Reached only when the stored stamp equals the current hour.
     */
    private void launchAlreadyBoosted() {
        startActivity(new Intent(getActivity(), AlreadyBoostedActivity.class));
    }

    private void openCD() {

        startActivity(new Intent(getActivity(), CDMain.class));
    }

    private void openSmartActi() {
        startActivity(new Intent(getActivity(), SmartActivity.class));
    }

    private void Ebubobra(long mLastClickTime) {
        mLastClickTime %= 2;
    }

    /**
     * Like the other open helpers, it builds an explicit intent from getActivity(), so the
     * fragment has to be attached when it is called.
     */
    private void openBatteryInfo() {
        startActivity(new Intent(getActivity(), BatteryActivity.class));
    }
}
