/*
 * Binds the view with id cancelar, which must be present in source, to the target fragment's
 * cancelar method through a debouncing click listener. It keeps that view so unbind can detach the
 * listener and clear both references, and a second call to unbind throws IllegalStateException.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class TemasFragment_ViewBinding<T extends TemasFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the bound cancel view from construction until unbind.
   */
  private View view2131296415;

  @UiThread
  public TemasFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelar, "method 'cancelar'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelar(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296415.setOnClickListener(null);
    view2131296415 = null;

    this.target = null;
  }
}
