/* Stand-in for the Facebook Audience Network SDK (not served): only the members AdHelper calls; every load reports no fill. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    /**
     * In this stub this is an empty frame, whereas the SDK's MediaView renders the ad's image or
     * video.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
