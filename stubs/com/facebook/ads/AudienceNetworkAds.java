/* Stand-in for the Facebook Audience Network SDK (not served): only the members AdHelper calls; every load reports no fill. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    /**
     * In this stub this only sets a flag, whereas the SDK starts its own setup here.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

}
