/*
 * Builds the intents for sharing the app, sending feedback mail, and opening the web pages and
 * store listing. It also turns phrases inside a text into underlined clickable links that open
 * those pages. Each intent carries FLAG_ACTIVITY_NEW_TASK so it can be started from the
 * application context, which is what the link click handler does through App.getContext(). The
 * constants are set once when the class loads, and appName and gPlayAppUrl read App.getContext()
 * at that moment.
 */
package titan.booster.cleaner.system.fixer.saleactivityes;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import titan.booster.cleaner.system.fixer.app.App;

public class AppInfoHelper {

    /**
     * Set in the static initializer, so App.getContext() must already return a context the first
     * time this class is touched.
     */
    public static final String appName = App.getContext().getPackageName();
    public static final String ourEmail = "feedback@mail.example";
    public static final String developersName = "";
    public static final String ourSiteUrl = "http://apps-site.example/";
    public static final String ourTerms = "http://apps-site.example//terms.php";
    public static final String privacyPolicyUrl = "http://apps-site.example/PrivacyPolicy.php";
    public static final String gPlayPackage = "com.android.vending";
    public static final String gPlayAppUrl = "https://play.google.com/store/apps/details?id=" + App.getContext().getPackageName() ;
    public static final String ourAppsUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static final String purchaseCancelSite = "https://support.google.com/googlenews/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en";
    public static final String feedBackText = "";



    /**
     * Plain-text share with the package name as subject and the store link in the body.
     */
    public static Intent shareApp(){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download application: " + gPlayAppUrl);
        return sharingIntent;
    }

    public static Intent sendMail(){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String aEmailList[] = { ourEmail };
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        emailIntent.setType("text/html");
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is the intent that actually gets started, so it needs its own NEW_TASK flag
        // as well as the wrapped mail intent.
        return Intent.createChooser(emailIntent, "Send email to...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent openTermsOfUse(){

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ourTerms));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent openPurchaseCancelSite(){

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(purchaseCancelSite));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent openPrivacyPolicySite(){

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(privacyPolicyUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    public static Intent openMainSite(){

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ourSiteUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * setFlags replaces any earlier flags, and setPackage limits the view to the store app. If
     * that app is missing, startActivity throws ActivityNotFoundException.
     */
    public static Intent openGPlay(){
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse(ourAppsUrl));
        rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rateIntent.setPackage(gPlayPackage);
        return rateIntent;
    }


    /**
     * Each phrase is compiled as a regex and searched in text. Only the last match is kept; with
     * no match both ends stay 0, giving an empty span. A click picks its page by keyword in the
     * phrase, checked in this order: privacy, terms, cancel. Any other phrase does nothing. For
     * example, "Cancel" lowercases to "cancel" and opens the purchase-cancel page.
     */
    public static SpannableString makePrivacyUnderline(CharSequence text, List<String> privacyTextStrings) {
        SpannableString spannableString = new SpannableString(text);

        for (int i = 0; i < privacyTextStrings.size(); i++) {
            final String linkText = privacyTextStrings.get(i);
            // Because the phrase is treated as a pattern, characters such as '.' or '(' act as
            // regex syntax, not literal text.
            Pattern pattern = Pattern.compile(linkText);
            Matcher matcher = pattern.matcher(text);
            int spanStart = 0;
            int spanEnd = 0;
            // Each match overwrites the previous one, so the loop ends holding the last
            // occurrence.
            while (matcher.find()) {
                spanStart = matcher.start();
                spanEnd = matcher.end();
            }
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(linkText.toLowerCase().contains("privacy")){
                        App.getContext().startActivity(openPrivacyPolicySite());
                    } else if(linkText.toLowerCase().contains("terms")){
                        App.getContext().startActivity(openTermsOfUse());
                    } else if (linkText.toLowerCase().contains("cancel")){
                        App.getContext().startActivity(openPurchaseCancelSite());
                    }
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // super applies the link colour, and the underline is turned off here; the
                    // separate UnderlineSpan added below draws it instead.
                    ds.setUnderlineText(false);
                }
            }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Covers the same range as the clickable span so the link text is shown underlined.
            spannableString.setSpan(new UnderlineSpan(), spanStart, spanEnd, 0);
        }
        return spannableString;
    }

}
