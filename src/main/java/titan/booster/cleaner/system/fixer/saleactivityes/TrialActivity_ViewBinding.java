/*
 * Binds a TrialActivity's views and click handlers from its layout, then releases them again. The
 * constructor looks up six views into the activity's fields. It also hooks three clickable views
 * to the activity's purchase and close methods, keeping those views so that unbind can detach
 * their listeners. unbind nulls every field and may be called only once per binding.
 */
package titan.booster.cleaner.system.fixer.saleactivityes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import titan.booster.cleaner.system.fixer.R;

public class TrialActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private TrialActivity target;
    private View view7f0900f3;
    private View view7f0900f4;
    private View view7f090189;

    @UiThread
    public TrialActivity_ViewBinding(TrialActivity trialActivity) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window; the content view must already be set.
        this(trialActivity, trialActivity.getWindow().getDecorView());
    }

    @UiThread
    public TrialActivity_ViewBinding(final TrialActivity target, View source) {
        this.target = target;
        // Each lookup requires the view to exist with the given type. The quoted description goes
        // into the error raised when it doesn't, so a layout missing one of these ids fails here
        // rather than later.
        target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.flProgressBar, "field 'flProgressBar'", FrameLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.tvPricePerWeek = Utils.findRequiredViewAsType(source, R.id.tvPricePerWeek, "field 'tvPricePerWeek'", TextView.class);
        target.tvAutomaticPay = Utils.findRequiredViewAsType(source, R.id.tvAutomaticPay, "field 'tvAutomaticPay'", TextView.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.buttonSubscribe, "method 'onBuyClicked'");
        this.view7f0900f3 = view;
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBuyClicked();
            }
        });
        // The trial button calls the same onBuyClicked as the subscribe button, so the activity
        // cannot tell which of the two was pressed.
        view = Utils.findRequiredView(source, R.id.buttonTrial, "method 'onBuyClicked'");
        this.view7f0900f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBuyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibClose, "method 'onCloseClicked'");
        this.view7f090189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrialActivity target = this.target;
        if (target != null) {
            // Cleared first, so a repeated unbind reaches the exception below instead of touching
            // views whose fields are already null.
            this.target = null;
            target.flProgressBar = null;
            target.tvPrice = null;
            target.tvOldPrice = null;
            target.tvPricePerWeek = null;
            target.tvAutomaticPay = null;
            target.flRoot = null;
            this.view7f0900f3.setOnClickListener(null);
            this.view7f0900f3 = null;
            this.view7f0900f4.setOnClickListener(null);
            this.view7f0900f4 = null;
            this.view7f090189.setOnClickListener(null);
            this.view7f090189 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
