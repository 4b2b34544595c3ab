/*
 * Hosts the app's main screen: a navigation drawer, a toolbar menu and a three-page ViewPager
 * (Home, Tools, Manager) whose custom tab strip is kept in step by the homeTabSelected,
 * toolsTabSelected and managerTabSelected methods. onCreate wires the views, bumps a launch
 * counter in preferences, picks a banner for non-subscribers, starts the install-referrer check
 * for users not yet marked as sent, and creates BillingHistory to fetch purchase and subscription
 * history. Results arrive in onGetHistorySubscribe, which stores per-plan flags on the current
 * user, saves it, and hides the banner and pro crown once BillingHelper reports a subscriber.
 * onResume repeats that hiding, and onDestroy releases billingHistory.
 */
package titan.booster.cleaner.system.fixer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.connection.BillingClientFactory;
import com.gen.rxbilling.connection.BillingServiceFactory;
import com.gen.rxbilling.connection.RepeatConnectionTransformer;
import com.gen.rxbilling.flow.RxBillingFlow;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import titan.booster.cleaner.system.fixer.Battery.BatteryActivity;
import titan.booster.cleaner.system.fixer.DT.DTMain;
import titan.booster.cleaner.system.fixer.activity.SupportActivity;
import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.appshare.AppShareMain;
import titan.booster.cleaner.system.fixer.billing.BillingHelper;
import titan.booster.cleaner.system.fixer.billing.BillingHistory;
import titan.booster.cleaner.system.fixer.dinfo.DInfoActivity;
import titan.booster.cleaner.system.fixer.fragments.OneFragment;
import titan.booster.cleaner.system.fixer.fragments.ThreeFragment;
import titan.booster.cleaner.system.fixer.fragments.TwoFragment;
import titan.booster.cleaner.system.fixer.model.User;
import titan.booster.cleaner.system.fixer.saleactivityes.PurchaseActivity;
import titan.booster.cleaner.system.fixer.smart.SmartActivity;
import titan.booster.cleaner.system.fixer.ui.ApMActivity;
import titan.booster.cleaner.system.fixer.ui.view.SettingsActivity;
import titan.booster.cleaner.system.fixer.wallpaperadviser.WallpaperAdviserActivity;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        BillingHistory.BillingHistoryView {

    public static final String PREFS_NAME = "MyPrefsFile50";
    public CheckBox dontShowAgain;
    protected LinearLayout bannerLayout;
    protected NavigationView navigationView;
    private ViewPager viewPager;
    private TextView tvHome;
    private TextView tvTools;
    private TextView tvManager;
    private View viewHome,viewManager,viewTools;
    private LinearLayout llHome, llManager, llTools;
    /**
     * Launch counter mirrored from the "counter" preference by StartCount; it stays 0 when
     * StartCount returns early for its excluded languages.
     */
    private int totalCount;
    /**
     * Assigned only in StartCount, so prefs and editor stay null for the "in" and "th" languages.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Created only by initReferrerClient; the listener below dereferences it, so it must be built
     * before startConnection is called.
     */
    private InstallReferrerClient referrerClient;
    private BillingHistory billingHistory;
    /**
     * Set in onCreateOptionsMenu; onResume or the billing callback can run before the menu exists,
     * so their uses sit in try/catch blocks that swallow the resulting exception.
     */
    private MenuItem getProCrown;

    private InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerServiceDisconnected() {
            // Reconnects with the same listener whenever the service drops, so setup can finish
            // again later.
            referrerClient.startConnection(installReferrerStateListener);
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            // Only an OK response reads the referrer; the connection is ended after any code.
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                try {
                    // getInstallReferrer can throw RemoteException, which is caught and printed
                    // below.
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    if (response != null) {

                        long nowtime = System.currentTimeMillis();
                        long jantime = 1549065600;
                        String referrerUrl = response.getInstallReferrer();
                        // Converts the current time from milliseconds to seconds before comparing
                        // it with the fixed cutoff jantime; the toast with the raw referrer string
                        // shows only while the clock is earlier than that cutoff.
                        if (nowtime / 1000 < jantime) {
                            Toast.makeText(MainActivity.this,response.getInstallReferrer(),Toast.LENGTH_LONG).show();
                        }

                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
            // Only check this once.
            referrerClient.endConnection();
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer; only when the drawer is already closed does the
        // default back handling run.
        DrawerLayout drawer_layout_titan = findViewById(R.id.drawer_layout_titan);
        if (drawer_layout_titan.isDrawerOpen(Gravity.START)) {
            drawer_layout_titan.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvHome = findViewById(R.id.tvHome);
        tvManager = findViewById(R.id.tvManager);
        tvTools  = findViewById(R.id.tvTools);

        viewHome = findViewById(R.id.viewHome);
        viewManager = findViewById(R.id.viewManager);
        viewTools = findViewById(R.id.viewTools);

        llHome = findViewById(R.id.llHome);
        llTools = findViewById(R.id.llTools);
        llManager = findViewById(R.id.llManager);
        bannerLayout = findViewById(R.id.flBanner);
        navigationView = findViewById(R.id.nav_view_titan);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewPager= findViewById(R.id.viewpager);

        DrawerLayout drawer_layout_titan = findViewById(R.id.drawer_layout_titan);
        // The toggle ties the toolbar's navigation icon to the drawer, opening and closing it on
        // tap.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer_layout_titan, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Makes the toolbar icon match the drawer's current open or closed state, and follow it.
        drawer_layout_titan.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Passing null keeps each menu icon's own colors instead of applying a single tint.
        navigationView.setItemIconTintList(null);

        // Runs on every onCreate, including recreations such as rotation, so each of those counts
        // as a launch.
        StartCount();

        if (!BillingHelper.isSubscriber()) {
            // After the first day, the pro banner is the likelier pick.
            if (System.currentTimeMillis() - App.getCurrentUser().getInstallTime() > DateUtils.DAY_IN_MILLIS) {
                // nextInt(3) yields 0, 1 or 2, so "!= 2" is true two times in three. After more
                // than a day since install (say 30 hours) the pro banner gets that two-in-three
                // share and the Facebook banner one in three; within the first day the shares are
                // reversed.
                if(new Random().nextInt(3)!=2) {
                    App.addProBanner(bannerLayout);
                }else {
                    AdHelper.addFacebookBanner(bannerLayout);
                }
            } else {
                if(new Random().nextInt(3)!=2) {
                    AdHelper.addFacebookBanner(bannerLayout);
                }else {
                    App.addProBanner(bannerLayout);
                }
            }
        }

        // The referrer is queried on each launch until the user is marked as already sent; that
        // flag is not set in this class.
        if (!App.getCurrentUser().isAlreadyRefSend()) {
            initReferrerClient();

        }

        Ebubobra(System.currentTimeMillis());


        // Both billing objects get a RepeatConnectionTransformer for their connections.
        // BillingHistory receives this activity as its view, so its results come back through
        // onGetHistoryPurchase, onGetHistorySubscribe and onErrorBilling.
        RxBillingImpl rxBilling = new RxBillingImpl(
                new BillingClientFactory(this.getApplicationContext(), new RepeatConnectionTransformer())
        );
        RxBillingFlow billingFlow = new RxBillingFlow(getApplicationContext(), new BillingServiceFactory(this, new RepeatConnectionTransformer()));
        billingHistory = new BillingHistory(
                this,
                rxBilling,
                billingFlow
        );
        // billingHistory.onCreate runs before the history requests in getBillingHistory, and is
        // paired with billingHistory.onDestroy in onDestroy.
        billingHistory.onCreate();
        getBillingHistory();


        setupViewPager(viewPager);
        // Only a fresh start forces page 0 and highlights Home; after a restore this block is
        // skipped and the pager keeps its restored page.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
            homeTabSelected();
        }

        // OnPageChangeListener
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            // Positions map 0 to Home, 1 to Tools and 2 to Manager, matching the addFrag order in
            // setupViewPager; a swipe updates the tab strip through this callback.
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                if (position == 0) {
                    homeTabSelected();
                } else if (position == 1) {
                    toolsTabSelected();
                } else if (position == 2) {
                    managerTabSelected();
                }
            }
        });

        // Each tab click sets the pager page and highlights its own tab directly, using the same
        // indices as onPageSelected.
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                homeTabSelected();
            }
        });

        llManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
                managerTabSelected();
            }
        });

        llTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                toolsTabSelected();
            }
        });

    }


    private void Ebubobra(long nowtime) {
        long year = nowtime % 2;
    }

    /**
     * Requests purchase history, then subscription history; the results arrive asynchronously
     * through the BillingHistoryView callbacks.
     */
    private void getBillingHistory() {
        billingHistory.getHistoryPurchase();
        billingHistory.getHistorySubscribe();
    }

    private void initReferrerClient() {
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(installReferrerStateListener);
    }

    /**
     * Each selector first clears all three tabs with offAllTabs, so exactly one indicator is
     * visible and one label is white afterwards.
     */
    private void homeTabSelected() {
        offAllTabs();
        viewHome.setVisibility(View.VISIBLE);
        tvHome.setTextColor(getResources().getColor(R.color.white));
    }

    private void toolsTabSelected() {
        offAllTabs();
        viewTools.setVisibility(View.VISIBLE);
        tvTools.setTextColor(getResources().getColor(R.color.white));
    }

    private void managerTabSelected() {
        offAllTabs();
        viewManager.setVisibility(View.VISIBLE);
        tvManager.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Hides every indicator view and greys every label; callers then re-enable the one chosen tab.
     */
    private void offAllTabs() {
        viewTools.setVisibility(View.GONE);
        viewManager.setVisibility(View.GONE);
        viewHome.setVisibility(View.GONE);
        tvHome.setTextColor(getResources().getColor(R.color.disable_tab_layout));
        tvTools.setTextColor(getResources().getColor(R.color.disable_tab_layout));
        tvManager.setTextColor(getResources().getColor(R.color.disable_tab_layout));
    }

    /**
     * The order of addFrag calls fixes the page indices that the tab handlers in onCreate rely on.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new OneFragment(), getString(R.string.Home));
        adapter.addFrag(new TwoFragment(), getString(R.string.Tools));
        adapter.addFrag(new ThreeFragment(), getString(R.string.Manager));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists: addFrag appends to both, so index i holds the fragment and its
     * title together, and getCount uses the fragment list's size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Skips counting when the default language is "in" (Indonesian) or "th" (Thai). Otherwise it
     * increments and saves while the stored value is at most 5, so the counter stops at 6: a
     * stored 5 becomes 6, and a stored 6 is left unchanged. commit writes synchronously.
     */
    private void StartCount() {
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("in") || lang.equals("th")) {
            return;
        }
        prefs = getPreferences(MODE_PRIVATE);
        editor = prefs.edit();
        totalCount = prefs.getInt("counter", 0);
        if (totalCount <= 5) {
            totalCount++;
            editor.putInt("counter", totalCount);
            editor.commit();
        }
    }

    class EmptyDialogClickListener implements DialogInterface.OnClickListener {
        public EmptyDialogClickListener() {
        }

        public void onClick(DialogInterface dialog, int clicked) {
        }
    }

    class EmptyDialogClickListenerTwo implements DialogInterface.OnClickListener {
        public EmptyDialogClickListenerTwo() {
        }

        public void onClick(DialogInterface dialog, int clicked) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Keeps the crown item so onResume and the billing callback can hide it later; subscribers
        // never see it.
        getProCrown = menu.findItem(R.id.action_pro);
        if (BillingHelper.isSubscriber()) {
            getProCrown.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The pro item opens PurchaseActivity only for non-subscribers, but the click is consumed
        // either way.
        if (id == R.id.action_pro) {
            if (!BillingHelper.isSubscriber()) {
                Intent intent = new Intent(this, PurchaseActivity.class);
                startActivity(intent);
            }
            return true;
        }

        if (id == R.id.action_share){
            share();
            return true;
        }

        if(id == R.id.action_invite) {
            Intent intent = new Intent(this, SmartActivity.class);
            startActivity(intent);
            return true;
        }

        // Any item not matched above opens SupportActivity.
        Intent intent = new Intent(this, SupportActivity.class);
        startActivity(intent);
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each recognised drawer item opens its screen or the share chooser; unrecognised ids do
        // nothing, and the drawer is closed for every item.
        if (id == R.id.nav_device_info) {
            Intent intent = new Intent(this, DInfoActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_battery_info) {
            Intent intent = new Intent(this, BatteryActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_dt) {
            Intent intent = new Intent(this, DTMain.class);
            startActivity(intent);
        } else if (id == R.id.nav_backup_share) {
            Intent intent = new Intent(this, AppShareMain.class);
            startActivity(intent);
        } else if (id == R.id.support) {
            Intent intent = new Intent(this, SupportActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_app_m) {
            // App Manager
            Intent intent = new Intent(this, ApMActivity.class);
            startActivity(intent);
        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            share();
        }

        DrawerLayout drawer_layout_titan = findViewById(R.id.drawer_layout_titan);
        drawer_layout_titan.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Builds a plain-text send intent from the share_desc string plus a store link and shows a
     * chooser for it.
     */
    private void share() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_desc) + " https://play.google.com/store/apps/details?id=org.booster.accelerator.optimizer.colorful");
        startActivity(Intent.createChooser(intent, "Share with"));

    }

    private void EmailMethod() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example\n", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Antivirus Booster Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "Your Feedback: ");
        startActivity(Intent.createChooser(intent, "Send Email from"));
    }

    private void wallpaperAdviser() {
        Intent intent = new Intent(this, WallpaperAdviserActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on every resume, so the banner and crown disappear after returning from
        // PurchaseActivity once the subscription is recorded.
        if (BillingHelper.isSubscriber()) {
            bannerLayout.setVisibility(View.GONE);

            try {
                getProCrown.setVisible(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetHistoryPurchase(List<Purchase> purchaseList) {

    }

    @Override
    public void onGetHistorySubscribe(List<Purchase> purchaseList) {

        // Checks each subscription product id against purchaseList and stores the result as its
        // own flag on the current user; save() then persists all five flags in one call.
        User weekUser = App.getCurrentUser();
        weekUser.setStartBuy(BillingHelper.isActive("subscribe_week", purchaseList));
        User monthUser = App.getCurrentUser();
        monthUser.setBasicBuy(BillingHelper.isActive("subscribe_month", purchaseList));
        User yearUser = App.getCurrentUser();
        yearUser.setSuperBuy(BillingHelper.isActive("subscribe_year", purchaseList));
        User offerUser = App.getCurrentUser();
        offerUser.setOfferBuy(BillingHelper.isActive("subscribe_offer", purchaseList));
        User yearTrialUser = App.getCurrentUser();
        yearTrialUser.setSuperTrialBuy(BillingHelper.isActive("subscribe_year_trial", purchaseList));
        App.getCurrentUser().save();

        // BillingHelper.isSubscriber is consulted only after the flags are saved, so the banner
        // and crown reflect the history that just arrived.
        if (BillingHelper.isSubscriber()) {
            bannerLayout.setVisibility(View.GONE);
            try {
                getProCrown.setVisible(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
    @Override
    public void onErrorBilling(Throwable error) {

    }

    @Override
    protected void onDestroy() {
        // Releases the billing objects before the activity itself is destroyed.
        billingHistory.onDestroy();
        super.onDestroy();
    }
}
