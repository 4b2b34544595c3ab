/* Stand-in for the Google Mobile Ads SDK (not served): only the members AdHelper calls; every load reports no fill. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
