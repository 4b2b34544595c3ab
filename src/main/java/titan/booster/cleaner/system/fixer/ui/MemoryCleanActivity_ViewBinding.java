/*
 * Binds the activity's clear view so that a debounced click calls onClickClear; unbind removes
 * that listener and drops both references, and a second unbind call throws.
 */
package titan.booster.cleaner.system.fixer.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import titan.booster.cleaner.system.fixer.R;

public class MemoryCleanActivity_ViewBinding implements Unbinder {
  private MemoryCleanActivity target;

  private View clearView;

  @UiThread
  public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target) {
    // Searching from the window's decor view covers the activity's entire layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoryCleanActivity_ViewBinding(final MemoryCleanActivity target, View source) {
    this.target = target;

    View view;
    // Throws while binding if R.id.clear is absent, so a layout missing it fails before any click
    // can happen.
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClickClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
