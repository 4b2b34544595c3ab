/*
 * One shared instance. init stores the context and remembers the current default handler unless
 * that handler is already this instance. uncaughtException logs and then forwards to the
 * remembered handler.
 */
package titan.booster.cleaner.system.fixer.app;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before init.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final MyCrashHandler INSTANCE = new MyCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private MyCrashHandler() {
    }

    public static MyCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // Never remembering itself keeps uncaughtException from calling itself endlessly after a
        // repeated init.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(App.TAG, "Uncaught exception in " + thread.getName() + " of " + context.getPackageName(), throwable);
        // With no earlier handler the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
