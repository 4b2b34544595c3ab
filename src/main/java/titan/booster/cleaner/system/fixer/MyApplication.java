/*
 * Keeps a static reference to the running Application, assigned in onCreate.
 */
package titan.booster.cleaner.system.fixer;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication sInstance;

    private void Ebubobra(long nowtime) {
        long year = nowtime % 2;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Application getInstance() {
        return sInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Ebubobra(System.currentTimeMillis());
    }

}
