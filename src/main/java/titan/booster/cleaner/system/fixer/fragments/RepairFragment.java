/*
 * Fragment that inflates the same fragment_one layout and shows the same RAM and storage readouts,
 * but with fewer tiles: it binds no permissions or repair entry, and its tiles are typed as
 * ImageView, Button, LinearLayout and RelativeLayout. onCreateView binds the views and registers
 * this fragment as the listener, and onStart refreshes the readouts each time the fragment starts.
 * onClick drops taps that come under one second after the last accepted one before starting the
 * activity that matches the view id. The file-scan tile is gated on storage permission and asks
 * for it through EasyPermissions under code 123 when it is absent.
 */
package titan.booster.cleaner.system.fixer.fragments;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.text.DecimalFormat;

import pub.devrel.easypermissions.EasyPermissions;

import titan.booster.cleaner.system.fixer.Antivirus.ScanProgress;
import titan.booster.cleaner.system.fixer.BS.BSMain;
import titan.booster.cleaner.system.fixer.CC.CCActivity;
import titan.booster.cleaner.system.fixer.FS.FSActivity;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.RB.RBActivity;
import titan.booster.cleaner.system.fixer.RB.RBProActi;
import titan.booster.cleaner.system.fixer.meminfo.DeviceMemory;
import titan.booster.cleaner.system.fixer.meminfo.DeviceMemoryInfo;
import titan.booster.cleaner.system.fixer.ui.ApMActivity;
import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;
import titan.booster.cleaner.system.fixer.util.ContextUtil;

public class RepairFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the elapsedRealtime() of the last tap that passed the one-second debounce in onClick.
     */
    private long mLastClickTime = 0;
    private TextView usedSpacepercentText;
    ProgressBar storageProgressBar ;
    private TextView totalramtext,freeramtext,usedrampercentagetext;
    ProgressBar ramProgressBar ;

    private TextView txtTotal, txtAvail;

    /**
     * Code attached to the storage permission request so its result can be matched to this
     * request.
     */
    private static final int RC_STORAGE_PERM = 123;
    private Button cmdScan,cmdScanFiles;
    /**
     * Permissions that must all be granted before the file scan is launched.
     */
    private String[] permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Views are found by id in fragment_one, and findViewById infers its return type from these
     * field types.
     */
    ImageView statusButton;
    ImageView fsButton;
    ImageView ramBoosterButton;
    ImageView cleanButton;
    ImageView appManagerButton;
    LinearLayout bsButton;
    RelativeLayout boostRamButton;
    RelativeLayout clearCacheButton;

    // Computes the parity of the value; the result is not used
    private void parityOf (long num) {
        boolean evenOdd = ((num & 1) == 0);
    }

    /**
     * Sets the storage texts, percentage and bar; txtTotal and txtAvail are used without a null
     * check, so onCreateView must have bound them first.
     */
    private void InternalStorageInfo() {
        String formatedStorage = null, formatedavailStorage = null;

        int percentage = 0;

        long totalStorage = DeviceMemoryInfo.getTotalInternalMemorySize();

        formatedStorage = Formatter.formatFileSize(getActivity(), totalStorage);
        long availableStorage = DeviceMemoryInfo.getAvailableInternalMemorySize();

        formatedavailStorage = Formatter.formatFileSize(getActivity(),
                availableStorage);

        txtTotal.setText(getString(R.string.heart_txt_storage) + " " + formatedStorage);
        txtAvail.setText(getString(R.string.tx_free_titan) + " " + formatedavailStorage);

        // The percentage is taken as DeviceMemory reports it rather than derived from total and
        // used.
        percentage = (int) DeviceMemory.getInternalUsedSpacepercnt();


        // Total and used are cut to int before use, and the bar shows used against total as max,
        // so both must come in the same unit.
        long total = (int) DeviceMemory.getInternalStorageSpace();
        long used = (int) DeviceMemory.getInternalUsedSpace();


        if (usedSpacepercentText != null) {

            usedSpacepercentText.setText(percentage + " %");

                parityOf(System.currentTimeMillis());


        }

        if (storageProgressBar != null) {
            storageProgressBar.setMax((int) total);
            storageProgressBar.setProgress((int) used);
        }

    }
    /**
     * All RAM figures come from one MemoryInfo snapshot. For totalMem 4,192,000,000 and availMem
     * 1,048,000,000 the bar gets max 4000 and progress 3000, the percent reads 75, total " 4.21
     * GB" and free " 1.08 GB".
     */
    private void Raminfo() {
        int usedram=0;
        double availableram=0;
        double totalram=0;

        double usedpercent=0;
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);


        // totalMem exists only from API 16, which is why total, bar and percent are limited to
        // this branch.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            DecimalFormat decimalFormat = new DecimalFormat(" 0.00 GB");

            totalram = memoryInfo.totalMem / 1048000L;
            if(totalramtext!=null) {
                totalramtext.setText(decimalFormat.format(totalram / 950.0));
            }

            // Dividing each term before subtracting keeps the used value in the same unit as the
            // bar's max from the next line.
            usedram=(int) (memoryInfo.totalMem / 1048000L - memoryInfo.availMem / 1048000L);
            int total=(int) (memoryInfo.totalMem / 1048000L);
            if (ramProgressBar != null) {
                ramProgressBar.setMax(total);
                ramProgressBar.setProgress(usedram);
            }
            // Integer math on the byte values floors the percent, so 3,144,000,000 * 100 /
            // 4,192,000,000 gives 75.
            usedpercent=(int)((memoryInfo.totalMem - memoryInfo.availMem ) * 100L / memoryInfo.totalMem);
            if(usedrampercentagetext!=null)
            {
                usedrampercentagetext.setText((int)usedpercent+" %");
            }


        } else{
            // Below API 16 the user gets this toast and only the free-RAM text below is filled.
            Toast.makeText(getActivity(),"You have an old version of Andoid that's why total RAM is not showing",Toast.LENGTH_SHORT).show();
        }
        // Runs on all API levels; availMem is floored by 1020000 before the 950.0 division, so
        // 1,048,000,000 becomes 1027 and then " 1.08 GB".
        availableram = memoryInfo.availMem / 1020000L;
        DecimalFormat decimalFormat = new DecimalFormat(" 0.00 GB");
        if(freeramtext!=null) {
            freeramtext.setText(decimalFormat.format(availableram / 950.0));
        }
    }

    private void openBSActi()
    {
        Intent bsActivity=new Intent(getActivity(), BSMain.class);
        startActivity(bsActivity);
    }

    /**
     * Both cleaning tiles end here; API 19 and up gets JunkCleanActivity, older devices
     * CCActivity.
     */
    private void openCleanActi()
    {
        if (VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            Intent ccActivity=new Intent(getActivity(), CCActivity.class);
            startActivity(ccActivity);
        }else {
            Intent junkCleanActivity=new Intent(getActivity(), JunkCleanActivity.class);
            startActivity(junkCleanActivity);
        }
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);

        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            // Stores the application context statically in ContextUtil, only from API 19 on.
            ContextUtil.sApplicationContext = getActivity().getApplicationContext();
        }

        usedSpacepercentText = view.findViewById(R.id.used_memory_percentage_titan);
        storageProgressBar = view.findViewById(R.id.progressBar);
        freeramtext=view.findViewById(R.id.free_ram_text_titan);
        usedrampercentagetext=view.findViewById(R.id.used_ram_percentage_titan);
        ramProgressBar= view.findViewById(R.id.progressbar_ram_titan);
        txtTotal=view.findViewById(R.id.total_internal_memory_titan);
        txtAvail=view.findViewById(R.id.free_internal_space_titan);
        totalramtext=view.findViewById(R.id.total_ram_text_titan);

        ramBoosterButton = view.findViewById(R.id.btn_img_ram_booster_titan);
        cleanButton = view.findViewById(R.id.btn_img_cc_titan);
        fsButton = view.findViewById(R.id.btn_fs_acti_titan);
        appManagerButton=view.findViewById(R.id.btn_appm_fragone_titan);
        bsButton=view.findViewById(R.id.btn_bs_acti_titan);
        statusButton=view.findViewById(R.id.btn_status_acti_titan);
        boostRamButton= view.findViewById(R.id.btn_boost_ram_prog_titan);
        clearCacheButton=view.findViewById(R.id.btn_clear_cache_prog);

        cmdScan = view.findViewById(R.id.cmdScan_titan);
        cmdScanFiles = view.findViewById(R.id.cmdScanFiles_titan);

        // All tiles share this fragment as their click listener; onClick separates them by view
        // id.
        ramBoosterButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        fsButton.setOnClickListener(this);
        appManagerButton.setOnClickListener(this);
        bsButton.setOnClickListener(this);
        statusButton.setOnClickListener(this);
        boostRamButton.setOnClickListener(this);
        clearCacheButton.setOnClickListener(this);
        cmdScan.setOnClickListener(this);
        cmdScanFiles.setOnClickListener(this);



        return view;

    }
    /**
     * Raminfo and InternalStorageInfo run before super.onStart on every start, so the numbers are
     * current whenever the fragment comes back into view.
     */
    @Override
    public void onStart() {

        Raminfo();
        InternalStorageInfo();

        super.onStart();
    }




    @Override
    public void onClick(View v) {
        // Taps less than 1000 ms after the last accepted tap are ignored, across all tiles, and do
        // not push the window forward.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        FragmentActivity activity = getActivity();

        switch (v.getId()) {
            // Both this tile and btn_boost_ram_prog_titan start RBProActi.
            case R.id.btn_img_ram_booster_titan:
                Intent ramProActi =new Intent(activity, RBProActi.class);
                startActivity(ramProActi);
                break;

            case R.id.btn_fs_acti_titan:
                Intent fsActi=new Intent(activity, FSActivity.class);
                startActivity(fsActi);
                break;


            case R.id.btn_status_acti_titan:
                Intent rbActivity=new Intent(activity,RBActivity.class);
                startActivity(rbActivity);
                break;

            case R.id.btn_appm_fragone_titan:
                Intent apm=new Intent(activity, ApMActivity.class);
                startActivity(apm);
                break;

            case R.id.btn_boost_ram_prog_titan:
                Intent ramActi=new Intent(activity, RBProActi.class);
                startActivity(ramActi);
                break;

            case R.id.btn_img_cc_titan:
                openCleanActi();
                break;
            case R.id.btn_bs_acti_titan:
                openBSActi();
                break;

            case R.id.btn_clear_cache_prog:
                openCleanActi();
                break;

            case R.id.cmdScan_titan:

                // The "slot" extra is the clicked view's id, which is the only difference between
                // the two scan launches.
                Intent i = new Intent(getActivity(), ScanProgress.class);
                i.putExtra("slot", v.getId());


                startActivity(i);
                break;

            case R.id.cmdScanFiles_titan:
                // Only this scan tile is gated: when the permission is already granted it launches
                // at once; otherwise EasyPermissions shows the storage rationale and sends the
                // request, and no scan starts on that tap.
                if (EasyPermissions.hasPermissions(getActivity(), permissionArray)) {


                    Intent i1 = new Intent(getActivity(), ScanProgress.class);
                    i1.putExtra("slot", v.getId());


                    startActivity(i1);
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), RC_STORAGE_PERM, permissionArray);
                }
                break;

        }

    }


}
