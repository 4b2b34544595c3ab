/*
 * Fills a caller-supplied ViewGroup with an ad or a house banner, taking the ad unit and placement
 * IDs from static fields. Each public entry point returns early when its ID is null or empty,
 * initializes its SDK, and starts an asynchronous load whose listener later swaps the container's
 * children. Failures pass down a chain: the Facebook native banner falls back to the AdMob banner,
 * which falls back to the local pro banner, and the Facebook native widget falls back to the AdMob
 * native widget. Every success path clears the container with removeAllViews before adding its own
 * view, so the container holds one child at a time.
 */
package titan.booster.cleaner.system.fixer;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.saleactivityes.PurchaseActivity;

/**
 * Holds no instance state; every member is static, so all callers share the same placement IDs and
 * test flag.
 */
public class AdHelper {
    /**
     * Gates whether a test device is registered with the Audience Network settings before each
     * Facebook native load.
     */
    private static boolean isTestMode = false;

    /**
     * Null or empty disables addBannerAdmob and initAdmob, since both check this value before
     * doing anything.
     */
    private static String placementAdmob = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static String placementAdmobNative = "YOUR_ADMOB_NATIVE_UNIT_ID";

    /**
     * Shared by both Facebook entry points and initFb; null or empty makes all of them return
     * without loading.
     */
    private static String placementFB = "YOUR_FB_PLACEMENT_ID";

    /**
     * Creates a fresh AdView on each call and loads it into the container; on failure the
     * container is handed to loadProBanner instead.
     */
    public static void addBannerAdmob(final ViewGroup container) {
        if (placementAdmob == null || placementAdmob.length() == 0) {
            return;
        }

        initAdmob();

        AdView adView = new AdView(container.getContext());
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // A smart banner sizes itself to the screen width, which matches the MATCH_PARENT width
        // set just above.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(placementAdmob);
        // Clears any earlier ad or pro banner so the new AdView is the container's only child.
        container.removeAllViews();
        container.addView(adView);
        // The listener is attached before loadAdAdmob starts the request, so neither callback can
        // fire before it is set.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Replaces the failed AdView with the local pro banner, which ends this fallback
                // chain.
                loadProBanner(container);
            }

            @Override
            public void onAdLoaded() {
                // Clears the background and shows the container only once an ad has actually
                // arrived.
                container.setBackground(null);
                container.setVisibility(View.VISIBLE);
            }
        });

        loadAdAdmob(adView);
    }

    /**
     * Loads a Facebook native ad into the banner-style layout; on error it retries the same
     * container with the AdMob banner.
     */
    public static void addFacebookBanner(final ViewGroup container) {
        if (placementFB == null || placementFB.length() == 0) {
            return;
        }

        initFb();
        // A new NativeAd per call; the listener captures it so callbacks can be matched against
        // this exact request.
        final NativeAd nativeAd = new NativeAd(App.getContext(), placementFB);


        // The test device is registered only when isTestMode is set, and nothing sets it.
        if (isTestMode) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
        final NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Passing the same container lets the AdMob path overwrite whatever is left there.
                addBannerAdmob(container);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Acts only on the callback for this request's NativeAd, comparing by reference
                // rather than equality.
                if (ad != null && nativeAd == ad) {
                    container.setBackground(null);
                    onFbNativeBannerLoaded(nativeAd, container);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // The listener travels inside the load config, so it is bound to this single loadAd call.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Requests one AdMob unified native ad and renders it into the container through
     * onNativeAdmobOnLoaded.
     */
    public static void addNativeWidgetAdmob(final ViewGroup container) {
        if (placementAdmobNative == null || placementAdmobNative.length() == 0) {
            return;
        }

        initializeAdmobNative();
        AdLoader adLoader = new AdLoader.Builder(App.getContext(), placementAdmobNative)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Without an ad there is nothing to inflate, so the container is left
                        // untouched.
                        if (unifiedNativeAd == null) {
                            return;
                        }
                        onNativeAdmobOnLoaded(container, unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        // Starts the asynchronous request; the loaded-ad callback above runs later, not inside
        // this call.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same flow as addFacebookBanner but renders the full native layout, and on error falls back
     * to addNativeWidgetAdmob.
     */
    public static void addNativeWidgetFacebook(final ViewGroup container) {
        if (placementFB == null || placementFB.length() == 0) {
            return;
        }

        initFb();
        final NativeAd nativeAd = new NativeAd(App.getContext(), placementFB);

        if (isTestMode) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
        final NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                addNativeWidgetAdmob(container);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks that carry no ad or a different NativeAd than the one this
                // call created.
                if (ad == null || nativeAd != ad) {
                    return;
                }

                onFbNativeLoaded(nativeAd, container);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    /**
     * Repeats the caller's empty check so it also guards direct calls; passes the banner ID as the
     * second argument to MobileAds.initialize.
     */
    private static void initAdmob() {
        if (placementAdmob != null && placementAdmob.length() > 0) {
            MobileAds.initialize(App.getContext(), placementAdmob);
        }
    }

    /**
     * Initializes the Audience Network SDK only when a Facebook placement is configured.
     */
    public static void initFb() {
        if (placementFB != null && placementFB.length() > 0) {
            AudienceNetworkAds.initialize(App.getContext());
        }
    }

    /**
     * Same guard as initAdmob, but keyed on the native unit ID.
     */
    public static void initializeAdmobNative() {
        if (placementAdmobNative != null && placementAdmobNative.length() > 0) {
            MobileAds.initialize(App.getContext(), placementAdmobNative);
        }
    }

    /**
     * Sends a default request with no targeting; results arrive through the listener already set
     * on the AdView.
     */
    public static void loadAdAdmob(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the local pro banner, and clicking anywhere in the container opens PurchaseActivity.
     */
    public static void loadProBanner(final ViewGroup container) {
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // manually after the old children are cleared.
        View bannerLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.pro_banner, container, false);
        container.removeAllViews();
        container.addView(bannerLayout);

        // The listener sits on the container, not the inflated banner, so the whole container area
        // is clickable.
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                Intent intent = new Intent(App.getContext(), PurchaseActivity.class);
                // Required when starting an activity from a context that is not an Activity; the
                // container's context may be the application.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                container.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Builds the compact Facebook layout, binds the ad's text and icon, and registers it for
     * interaction.
     */
    private static void onFbNativeBannerLoaded(final NativeAd nativeAd, ViewGroup container) {
        // Detaches the ad from any views it was bound to before, so it can be registered against
        // the fresh layout below.
        nativeAd.unregisterView();
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fb_native_banner, container, false);

        container.removeAllViews();
        container.addView(view);

        MediaView nativeAdIcon = view.findViewById(R.id.native_ad_icon_banner);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action_banner);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title_banner);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());


        NativeAdLayout nativeAdLayout = view.findViewById(R.id.parent);
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container_banner);
        // The options view is built against the NativeAdLayout found in the inflated layout and
        // placed in its own container.
        AdOptionsView adOptionsView = new AdOptionsView(container.getContext(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        TextView nativeAdBody = view.findViewById(R.id.native_ad_body_banner);
        nativeAdBody.setText(nativeAd.getAdBodyText());
        TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_sponsored_label_banner);
        nativeAdSocialContext.setText(nativeAd.getSponsoredTranslation());

        // Only the title and call-to-action button are passed as clickable, so taps on the body or
        // icon alone do not count as ad clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                view,
                (MediaView) view.findViewById(R.id.native_add_media),
                nativeAdIcon,
                clickableViews);

        container.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors onFbNativeBannerLoaded step for step, differing only in layout and view IDs.
     */
    private static void onFbNativeLoaded(final NativeAd nativeAd, ViewGroup container) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Inflate the Ad view and add it into the ad container.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View adView = inflater.inflate(R.layout.fb_native, container, false);

        container.removeAllViews();
        container.addView(adView);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon_native);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action_native);
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Setting the Text
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title_native);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());

        // Add the AdOptionsView
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.parent);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container_native);
        AdOptionsView adOptionsView = new AdOptionsView(container.getContext(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);


        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body_native);
        nativeAdBody.setText(nativeAd.getAdBodyText());

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label_native);
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                (MediaView) adView.findViewById(R.id.native_add_media),
                nativeAdIcon,
                clickableViews);

        container.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the container's content with the AdMob native layout, then hands the inner
     * UnifiedNativeAdView to populateNativeAdView.
     */
    private static void onNativeAdmobOnLoaded(final ViewGroup container, UnifiedNativeAd nativeAd) {

        // Inflate a layout and add it to the parent ViewGroup.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.admob_native, container, false);
        container.removeAllViews();
        container.addView(view);

        UnifiedNativeAdView adView = view.findViewById(R.id.ad_view_admob_native);

        // Populate the UnifiedNativeAd view with the ad assets.
        populateNativeAdView(nativeAd, adView);

    }

    /**
     * Fills each asset view and registers it with the ad view; optional assets (icon, advertiser,
     * rating) are set INVISIBLE when the ad lacks them.
     */
    private static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        TextView bodyView = adView.findViewById(R.id.ad_body_admob_native);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);

        TextView headlineView = adView.findViewById(R.id.ad_headline_admob_native);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);

        com.google.android.gms.ads.formats.NativeAd.Image image = nativeAd.getIcon();
        ImageView iconView = adView.findViewById(R.id.ad_icon_admob_native);
        adView.setIconView(iconView);
        // With no icon, the view stays registered but hidden, keeping its layout space.
        if (image == null) {
            iconView.setVisibility(View.INVISIBLE);
        } else {
            iconView.setImageDrawable(image.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        TextView advertiserView = adView.findViewById(R.id.ad_advertiser_admob_native);
        adView.setAdvertiserView(advertiserView);
        if (nativeAd.getAdvertiser() == null) {
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            advertiserView.setText(nativeAd.getAdvertiser());
            advertiserView.setVisibility(View.VISIBLE);
        }

        Button ctaView = adView.findViewById(R.id.ad_call_to_action_admob_native);
        ctaView.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(ctaView);

        RatingBar ratingBar = adView.findViewById(R.id.ad_stars_admob_native);
        adView.setStarRatingView(ratingBar);
        // getStarRating returns a boxed Double, so it is null-checked before being unboxed to the
        // float the RatingBar needs.
        if (nativeAd.getStarRating() == null) {
            ratingBar.setVisibility(View.INVISIBLE);
        } else {
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
            ratingBar.setVisibility(View.VISIBLE);
        }

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media_admob_native);
        adView.setMediaView(mediaView);

        // Called last, after every asset view is registered, so the ad is bound to the complete
        // view.
        adView.setNativeAd(nativeAd);
    }

}
