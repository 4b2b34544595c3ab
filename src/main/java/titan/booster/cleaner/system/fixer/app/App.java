/*
 * Sets up process-wide state when the application starts: a static application context, a
 * main-thread Handler, a crash handler and Flurry analytics. It keeps a lazily loaded User as a
 * static singleton that other code reads through getCurrentUser and persists through update. For
 * subscribers it writes default settings while the user's first-time flag is unset. It also starts
 * BoostService as a foreground service when auto-scan is on.
 */
package titan.booster.cleaner.system.fixer.app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;

import java.util.Random;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.billing.BillingHelper;
import titan.booster.cleaner.system.fixer.model.User;
import titan.booster.cleaner.system.fixer.permission.manager.AppListWithPermission;
import titan.booster.cleaner.system.fixer.saleactivityes.PurchaseActivity;
import titan.booster.cleaner.system.fixer.service.BoostService;

public class App extends MultiDexApplication {
    public static final String TAG = App.class.getSimpleName();
    private static App mInstance;
    private static Handler handler;
    private static User currentUser;
    public static AppListWithPermission appListWithPermission;

    private Context mContext;
    private static Context context;

    public static AppListWithPermission getAppListWithPermission() {
        return appListWithPermission;
    }

    public static void setAppListWithPermission(AppListWithPermission appListWithPermission) {
        App.appListWithPermission = appListWithPermission;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Creates and loads the User on the first call; later calls return that same instance until
     * setCurrentUser replaces it.
     */
    public static User getCurrentUser() {
        if (currentUser == null) {
            currentUser = new User();
            currentUser.load();
        }
        return currentUser;
    }

    public static Handler getUIHandler() {
        return handler;
    }

    public static void setCurrentUser(User currentUser) {
        App.currentUser = currentUser;
    }

    /**
     * Goes through getCurrentUser so a user is loaded before it is saved.
     */
    public static void update() {
        currentUser = getCurrentUser();
        currentUser.save();
    }

    /**
     * Replaces every child of header with the inflated pro_banner, which takes header's layout
     * params but is not attached by inflate, and makes a tap anywhere on header open
     * PurchaseActivity.
     */
    public static void addProBanner(final ViewGroup header) {
        View banner = LayoutInflater.from(header.getContext()).inflate(R.layout.pro_banner, header, false);
        header.removeAllViews();
        header.addView(banner);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PurchaseActivity.class);
                // NEW_TASK lets the start succeed when header's context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                header.getContext().startActivity(intent);
            }
        });
    }

    public static boolean isSupscribe() {
        return new Random().nextBoolean();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mInstance = this;
        handler = new Handler();
        mContext = this;
        MyCrashHandler crash = MyCrashHandler.getInstance();
        crash.init(getApplicationContext());
        // Application.onCreate runs on the main thread, so the crash handler is installed for that
        // thread only; other threads keep their own or the default handler.
        Thread.currentThread().setUncaughtExceptionHandler(crash);
        initFlurry();
        // Writes the subscriber defaults only while the first-time flag is false, and sets that
        // flag in the same save so later starts skip this block.
        if (BillingHelper.isSubscriber() && !getCurrentUser().isDefaultSettingsFirstTime()) {
            User user = getCurrentUser();
            user.setAutoScan(true);
            user.setAutoClean(true);
            user.setDefaultSettingsFirstTime(true);
            user.saveDefaultSettings();
            user.saveSettings();
        }
        // Auto-scan, a PRO feature, runs the app scan in BoostService at every start while the
        // user holds a plan and has it on.
        if (BillingHelper.isSubscriber() && getCurrentUser().getAutoScan()) {
            ContextCompat.startForegroundService(this, new Intent(this, BoostService.class));
        }
    }

    @Override
    public void onLowMemory() {
        Process.killProcess(Process.myPid());
        super.onLowMemory();
    }

    private void initFlurry() {
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");
    }
}
