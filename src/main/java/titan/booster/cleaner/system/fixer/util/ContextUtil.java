/*
 * Resolves string resources through a static application context, which must be assigned before
 * getString is called.
 */
package titan.booster.cleaner.system.fixer.util;

import android.content.Context;

public class ContextUtil {

    public static Context sApplicationContext;

    public static String getString(int resId) {
            return sApplicationContext.getResources().getString(resId);
    }

}
