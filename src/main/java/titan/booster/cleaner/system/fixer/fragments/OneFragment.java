/*
 * Home-screen fragment that shows current RAM and internal-storage figures and turns taps on its
 * tiles into launches of the app's tool activities. onCreateView inflates fragment_one, stores the
 * application context in ContextUtil, binds every widget field and registers this fragment as the
 * click listener for the tiles. onStart then fills the RAM and storage views, so the fields must
 * already be bound when that refresh runs. onClick drops taps that arrive under one second after
 * the last accepted tap, then maps the clicked view id to an Intent. The file-scan tile first
 * checks write-external-storage permission through EasyPermissions and asks for it instead of
 * launching when it is missing.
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
import titan.booster.cleaner.system.fixer.fixsystem.pro.MainActivity;
import titan.booster.cleaner.system.fixer.meminfo.DeviceMemory;
import titan.booster.cleaner.system.fixer.meminfo.DeviceMemoryInfo;
import titan.booster.cleaner.system.fixer.permission.manager.PermissionActivity;
import titan.booster.cleaner.system.fixer.ui.ApMActivity;
import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;
import titan.booster.cleaner.system.fixer.util.ContextUtil;

public class OneFragment extends Fragment implements View.OnClickListener{
    /**
     * Time of the last accepted click, read from SystemClock.elapsedRealtime(); it starts at 0, so
     * the first tap after boot plus one second always passes the debounce.
     */
    private long mLastClickTime = 0;


    /**
     * Request code handed to EasyPermissions so the permission result for the storage request can
     * be told apart from other requests.
     */
    private static final int RC_STORAGE_PERM = 123;
    /**
     * Checked, and requested under RC_STORAGE_PERM, before the file scan starts.
     */
    private String[] permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Tile and readout fields below are null until onCreateView binds them from fragment_one.
     */
    LinearLayout statusButton;
    LinearLayout fsButton;
    LinearLayout ramBoosterButton;
    LinearLayout cleanButton;
    LinearLayout appManagerButton;
    LinearLayout bsButton;
    LinearLayout permissionsButton;
    LinearLayout repairButton;
    RelativeLayout boostRamButton;
    RelativeLayout clearCacheButton;

    private LinearLayout cmdScan;
    private LinearLayout cmdScanFiles;
    private TextView txtTotal, txtAvail;
    private TextView usedSpacepercentText;
    private TextView totalramtext,freeramtext,usedrampercentagetext;
    ProgressBar storageProgressBar ;
    ProgressBar ramProgressBar ;

    // Computes the parity of the value; the result is not used
    private void parityOf (long num) {
        boolean evenOdd = ((num & 1) == 0);
    }

    /**
     * Fills the storage labels and bar from DeviceMemoryInfo and DeviceMemory; txtTotal and
     * txtAvail are dereferenced without a null check, so this must run only after onCreateView.
     */
    private void InternalStorageInfo() {
        String formatedStorage = null, formatedavailStorage = null;

        int percentage = 0;

        long totalStorage = DeviceMemoryInfo.getTotalInternalMemorySize();


        // Formatter.formatFileSize turns the byte count into a locale-aware size string; it needs
        // a Context, so the fragment must be attached here.
        formatedStorage = Formatter.formatFileSize(getActivity(), totalStorage);
        long availableStorage = DeviceMemoryInfo.getAvailableInternalMemorySize();

        formatedavailStorage = Formatter.formatFileSize(getActivity(),
                availableStorage);

        txtTotal.setText(getString(R.string.heart_txt_storage) + " " + formatedStorage);
        txtAvail.setText(getString(R.string.tx_free_titan) + " " + formatedavailStorage);

        // The used percentage comes straight from DeviceMemory and is shown without recomputation
        // from the two sizes below.
        percentage = (int) DeviceMemory.getInternalUsedSpacepercnt();

        // Both sizes are narrowed to int before being stored, and the bar below uses them as max
        // and progress, so the fill reflects used divided by total in whatever unit DeviceMemory
        // returns.
        long total = (int) DeviceMemory.getInternalStorageSpace();
        long used = (int) DeviceMemory.getInternalUsedSpace();


        if (usedSpacepercentText != null) {

            usedSpacepercentText.setText(percentage + " %");
        }

        if (storageProgressBar != null) {
            storageProgressBar.setMax((int) total);
            storageProgressBar.setProgress((int) used);
        }

    }
    /**
     * Reads ActivityManager.MemoryInfo once and derives every RAM figure from it. Example:
     * totalMem 4,192,000,000 and availMem 1,048,000,000 give total 4000 and used 4000 minus 1000,
     * which is 3000 for the bar, 75 for the percent, " 4.21 GB" for total and " 1.08 GB" for free.
     */
    private void Raminfo() {
        int usedram=0;
        double availableram=0;
        double totalram=0;

        double usedpercent=0;
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);


        // MemoryInfo.totalMem is only available from API 16, so total, used and percent are
        // computed only inside this branch.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            DecimalFormat decimalFormat = new DecimalFormat(" 0.00 GB");

            // Integer division happens before the value is stored as a double, so any remainder is
            // dropped: 4,192,000,000 / 1048000 gives exactly 4000.
            totalram = memoryInfo.totalMem / 1048000L;
            if(totalramtext!=null) {
                totalramtext.setText(decimalFormat.format(totalram / 950.0));
            }

            // Each term is divided separately, so the result can differ by one from dividing the
            // byte difference once.
            usedram=(int) (memoryInfo.totalMem / 1048000L - memoryInfo.availMem / 1048000L);
            int total=(int) (memoryInfo.totalMem / 1048000L);
            if (ramProgressBar != null) {
                ramProgressBar.setMax(total);
                ramProgressBar.setProgress(usedram);
            }
            // Worked on raw bytes before the cast, so it does not inherit the rounding of the bar
            // values; integer division floors it, for example 74.9 shows as 74.
            usedpercent=(int)((memoryInfo.totalMem - memoryInfo.availMem ) * 100L / memoryInfo.totalMem);
            if(usedrampercentagetext!=null)
            {
                usedrampercentagetext.setText((int)usedpercent+" %");
            }


        } else{
            // On API levels below 16 only this toast appears and the total, bar and percent views
            // keep their layout defaults.
            Toast.makeText(getActivity(),"You have an old version of Andoid that's why total RAM is not showing",Toast.LENGTH_SHORT).show();
        }
        // Free RAM is computed outside the version branch, so it updates on every API level, with
        // a different divisor than the total: 1,048,000,000 / 1020000 floors to 1027, then 1027 /
        // 950.0 formats as " 1.08 GB".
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
     * Picks the cleaner by platform level: below API 19 it opens CCActivity, otherwise
     * JunkCleanActivity; both clean tiles route through here.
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
    private void openPermissionManager()
    {
        Intent permissionManager=new Intent(getActivity(), PermissionActivity.class);
        startActivity(permissionManager);
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);

        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            // Publishes the application context in a static field of ContextUtil for code that
            // reads it from there; on API levels below 19 the field is left as it was.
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


        permissionsButton = view.findViewById(R.id.btn_permissions_acti_titan);
        ramBoosterButton = view.findViewById(R.id.btn_img_ram_booster_titan);
        cleanButton = view.findViewById(R.id.btn_img_cc_titan);

        fsButton = view.findViewById(R.id.btn_fs_acti_titan);
        appManagerButton=view.findViewById(R.id.btn_appm_fragone_titan);
        bsButton=view.findViewById(R.id.btn_bs_acti_titan);
        statusButton=view.findViewById(R.id.btn_status_acti_titan);
        boostRamButton= view.findViewById(R.id.btn_boost_ram_prog_titan);
        clearCacheButton=view.findViewById(R.id.btn_clear_cache_prog);
        repairButton=view.findViewById(R.id.repairing_titan);

        cmdScan = view.findViewById(R.id.cmdScan_titan);
        cmdScanFiles = view.findViewById(R.id.cmdScanFiles_titan);


        // Every tile shares this fragment as listener, so onClick must switch on the view id to
        // tell them apart.
        repairButton.setOnClickListener(this);
        ramBoosterButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        permissionsButton.setOnClickListener(this);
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
     * Readouts are refreshed on each start, so returning from a tool activity shows current RAM
     * and storage values.
     */
    @Override
    public void onStart() {
        Raminfo();
        InternalStorageInfo();

        super.onStart();
    }



    @Override
    public void onClick(View v) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        // The timestamp is updated only for accepted taps: a tap at 5000 ms passes, one at 5600 ms
        // is dropped without resetting, and one at 6000 ms passes since the gap is not below 1000.
        mLastClickTime = SystemClock.elapsedRealtime();

        FragmentActivity activity = getActivity();

        switch (v.getId()) {


            // This tile and btn_boost_ram_prog_titan both open RBProActi.
            case R.id.btn_img_ram_booster_titan:
                Intent ramProActi =new Intent(activity, RBProActi.class);
                startActivity(ramProActi);
                break;

            case R.id.btn_fs_acti_titan:
                Intent fsActi=new Intent(activity, FSActivity.class);
                startActivity(fsActi);
                break;


            case R.id.btn_status_acti_titan:
                parityOf(System.currentTimeMillis());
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

            case R.id.btn_permissions_acti_titan:
                openPermissionManager();
                break;
            case R.id.repairing_titan:
                Intent mainActivity=new Intent(activity, MainActivity.class);
                startActivity(mainActivity);
                break;

            case R.id.cmdScan_titan:

                // The clicked view's id travels in the "slot" extra, so the two scan tiles send
                // ScanProgress intents that differ only in that value.
                Intent i = new Intent(getActivity(), ScanProgress.class);
                i.putExtra("slot", v.getId());


                startActivity(i);
                break;

            case R.id.cmdScanFiles_titan:
                // Unlike cmdScan_titan, this tile launches only when EasyPermissions reports that
                // every permission in permissionArray is already granted.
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
