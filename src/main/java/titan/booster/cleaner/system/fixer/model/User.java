/*
 * Holds the purchase flags, settings and first-run markers of the single app user in the private
 * "user" preferences file. load() must run before the getters mean anything: a new instance holds
 * false everywhere except firstLaunch, and installTime is 0. Setters change memory only, and
 * nothing reaches disk until save(), saveSettings() or saveDefaultSettings(); the last two store
 * their fields without the rest. All access goes through App.getContext(), which must already be
 * set.
 */
package titan.booster.cleaner.system.fixer.model;

import android.content.Context;
import android.content.SharedPreferences;

import titan.booster.cleaner.system.fixer.app.App;

/**
 * The one user of the app, kept in its own SharedPreferences file. load() reads every field and
 * stamps the install time on the first run; save() writes them all back.
 */
public class User {
    private static final String PREFS = "user";

    private long installTime;
    private boolean alreadyRefSend;
    private boolean startBuy;
    private boolean basicBuy;
    private boolean superBuy;
    private boolean offerBuy;
    private boolean superTrialBuy;
    private boolean autoScan;
    private boolean autoClean;
    private boolean defaultSettingsFirstTime;
    private boolean offerShow;
    /**
     * Starts true, so an instance that was never loaded, or a file without the key, counts as a
     * first launch.
     */
    private boolean firstLaunch = true;

    /**
     * Looked up on each call rather than cached; the framework hands back the same instance for
     * one name, so edits from every method meet in one file.
     */
    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void load() {
        SharedPreferences p = prefs();
        installTime = p.getLong("installTime", 0);
        alreadyRefSend = p.getBoolean("alreadyRefSend", false);
        startBuy = p.getBoolean("startBuy", false);
        basicBuy = p.getBoolean("basicBuy", false);
        superBuy = p.getBoolean("superBuy", false);
        offerBuy = p.getBoolean("offerBuy", false);
        superTrialBuy = p.getBoolean("superTrialBuy", false);
        autoScan = p.getBoolean("autoScan", false);
        autoClean = p.getBoolean("autoClean", false);
        defaultSettingsFirstTime = p.getBoolean("defaultSettingsFirstTime", false);
        offerShow = p.getBoolean("offerShow", false);
        firstLaunch = p.getBoolean("firstLaunch", true);
        // 0 is the default for a missing key, so the stamp happens only on the first load ever. It
        // is written at once so that later loads keep the same time even if save() never runs.
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            p.edit().putLong("installTime", installTime).apply();
        }
    }

    /**
     * Writes the other flags here and hands autoScan, autoClean and defaultSettingsFirstTime to
     * the two helpers. One call therefore stores everything in three separate apply() batches,
     * each written to disk in the background.
     */
    public void save() {
        prefs().edit()
                .putLong("installTime", installTime)
                .putBoolean("alreadyRefSend", alreadyRefSend)
                .putBoolean("startBuy", startBuy)
                .putBoolean("basicBuy", basicBuy)
                .putBoolean("superBuy", superBuy)
                .putBoolean("offerBuy", offerBuy)
                .putBoolean("superTrialBuy", superTrialBuy)
                .putBoolean("offerShow", offerShow)
                .putBoolean("firstLaunch", firstLaunch)
                .apply();
        saveSettings();
        saveDefaultSettings();
    }

    public void saveSettings() {
        // Stores only the two automation switches, so they can be saved without writing the
        // purchase flags back.
        prefs().edit().putBoolean("autoScan", autoScan).putBoolean("autoClean", autoClean).apply();
    }

    public void saveDefaultSettings() {
        prefs().edit().putBoolean("defaultSettingsFirstTime", defaultSettingsFirstTime).apply();
    }

    public long getInstallTime() {
        return installTime;
    }

    public boolean isAlreadyRefSend() {
        return alreadyRefSend;
    }

    public boolean isStartBuy() {
        return startBuy;
    }

    public void setStartBuy(boolean startBuy) {
        this.startBuy = startBuy;
    }

    public boolean isBasicBuy() {
        return basicBuy;
    }

    public void setBasicBuy(boolean basicBuy) {
        this.basicBuy = basicBuy;
    }

    public boolean isSuperBuy() {
        return superBuy;
    }

    public void setSuperBuy(boolean superBuy) {
        this.superBuy = superBuy;
    }

    public boolean isOfferBuy() {
        return offerBuy;
    }

    public void setOfferBuy(boolean offerBuy) {
        this.offerBuy = offerBuy;
    }

    public boolean isSuperTrialBuy() {
        return superTrialBuy;
    }

    public void setSuperTrialBuy(boolean superTrialBuy) {
        this.superTrialBuy = superTrialBuy;
    }

    public boolean getAutoScan() {
        return autoScan;
    }

    public void setAutoScan(boolean autoScan) {
        this.autoScan = autoScan;
    }

    public boolean getAutoClean() {
        return autoClean;
    }

    public void setAutoClean(boolean autoClean) {
        this.autoClean = autoClean;
    }

    public boolean isDefaultSettingsFirstTime() {
        return defaultSettingsFirstTime;
    }

    public void setDefaultSettingsFirstTime(boolean defaultSettingsFirstTime) {
        this.defaultSettingsFirstTime = defaultSettingsFirstTime;
    }

    public boolean isOfferShow() {
        return offerShow;
    }

    public void setOfferShow(boolean offerShow) {
        this.offerShow = offerShow;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }
}
