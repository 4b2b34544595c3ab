/* Stand-in for the Facebook Audience Network SDK (not served): only the members AdHelper calls; every load reports no fill. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    /**
     * In this stub the ad and the layout are ignored, whereas the SDK's AdOptionsView shows the
     * AdChoices icon for that ad.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
