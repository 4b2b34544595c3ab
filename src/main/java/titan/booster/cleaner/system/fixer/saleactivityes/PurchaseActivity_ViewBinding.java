/*
 * Connects a PurchaseActivity to its layout: the constructor looks up each view the activity
 * declares by id, stores it in the matching field and attaches click listeners that forward to
 * onBuyClicked or onBackClicked. Each listener is a DebouncingOnClickListener, so a rapid second
 * tap is ignored. The lookup throws if a required id is missing or has the wrong type. unbind
 * reverses all of it, nulling the view fields and detaching the listeners, and may run only once.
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

public class PurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private PurchaseActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View llStartView;

  private View llBasicView;

  private View llSuperView;

  private View ibBackView;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another class.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvBasic = Utils.findRequiredViewAsType(source, R.id.tvBasic, "field 'tvBasic'", TextView.class);
    target.tvSuper = Utils.findRequiredViewAsType(source, R.id.tvSuper, "field 'tvSuper'", TextView.class);
    target.tvSuperBigPrice = Utils.findRequiredViewAsType(source, R.id.tvSuperBigPrice, "field 'tvSuperBigPrice'", TextView.class);
    target.tvSuperPerWeek = Utils.findRequiredViewAsType(source, R.id.tvSuperPerWeek, "field 'tvSuperPerWeek'", TextView.class);
    target.tvBasicPerWeek = Utils.findRequiredViewAsType(source, R.id.tvBasicPerWeek, "field 'tvBasicPerWeek'", TextView.class);
    target.tvStartBigPrice = Utils.findRequiredViewAsType(source, R.id.tvStartBigPrice, "field 'tvStartBigPrice'", TextView.class);
    target.tvBasicBigPrice = Utils.findRequiredViewAsType(source, R.id.tvBasicBigPrice, "field 'tvBasicBigPrice'", TextView.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.flProgressBar, "field 'flProgressBar'", FrameLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    target.purchaseDesr = Utils.findRequiredViewAsType(source, R.id.purchaseDesr, "field 'purchaseDesr'", TextView.class);
    target.weekDescr = Utils.findRequiredViewAsType(source, R.id.weekDescr, "field 'weekDescr'", TextView.class);
    target.monthDescr = Utils.findRequiredViewAsType(source, R.id.monthDescr, "field 'monthDescr'", TextView.class);
    target.yearDescr = Utils.findRequiredViewAsType(source, R.id.yearDescr, "field 'yearDescr'", TextView.class);
    // The three plan cards share one handler, which receives the tapped view and branches on its
    // id.
    view = Utils.findRequiredView(source, R.id.llStart, "method 'onBuyClicked'");
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBasic, "method 'onBuyClicked'");
    llBasicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSuper, "method 'onBuyClicked'");
    llSuperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked(v);
      }
    });
    // The back arrow's handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onBackClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so later access fails fast
    // instead of touching stale views.
    target.tvStart = null;
    target.tvBasic = null;
    target.tvSuper = null;
    target.tvSuperBigPrice = null;
    target.tvSuperPerWeek = null;
    target.tvBasicPerWeek = null;
    target.tvStartBigPrice = null;
    target.tvBasicBigPrice = null;
    target.flProgressBar = null;
    target.flRoot = null;
    target.purchaseDesr = null;
    target.weekDescr = null;
    target.monthDescr = null;
    target.yearDescr = null;

    // Listeners are removed before the references are dropped so the views no longer point back at
    // the activity.
    llStartView.setOnClickListener(null);
    llStartView = null;
    llBasicView.setOnClickListener(null);
    llBasicView = null;
    llSuperView.setOnClickListener(null);
    llSuperView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
