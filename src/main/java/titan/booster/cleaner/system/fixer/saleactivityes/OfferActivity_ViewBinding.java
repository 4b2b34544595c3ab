/*
 * Connects OfferActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view, casts it to the field's type, and sets click listeners
 * that call onBackClicked and onBuyClicked. unbind reverses this by nulling the fields and
 * removing the listeners. unbind works only once, because a second call finds target already null
 * and throws.
 */
package titan.booster.cleaner.system.fixer.saleactivityes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import titan.booster.cleaner.system.fixer.R;

public class OfferActivity_ViewBinding implements Unbinder {
  private OfferActivity target;

  private View ibBackView;
  private View buttonBuyView;

  @UiThread
  public OfferActivity_ViewBinding(OfferActivity target) {
    // Uses the window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferActivity_ViewBinding(final OfferActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the view is missing or has another type.
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAutomaticPay = Utils.findRequiredViewAsType(source, R.id.tvAutomaticPay, "field 'tvAutomaticPay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onBackClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    // Kept so unbind can clear this view's listener.
    ibBackView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not run the
    // method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.flProgressBar, "field 'flProgressBar'", FrameLayout.class);
    // buttonBuy has no field, only a click method, so the view is stored only here.
    view = Utils.findRequiredView(source, R.id.buttonBuy, "method 'onBuyClicked'");
    buttonBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.tvOldPrice = null;
    target.tvPrice = null;
    target.tvAutomaticPay = null;
    target.tvWeek = null;
    target.ibBack = null;
    target.flRoot = null;
    target.flProgressBar = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
    buttonBuyView.setOnClickListener(null);
    buttonBuyView = null;
  }
}
