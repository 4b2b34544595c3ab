/* Stand-in for the Google Mobile Ads SDK (not served): only the members AdHelper calls; every load reports no fill. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
