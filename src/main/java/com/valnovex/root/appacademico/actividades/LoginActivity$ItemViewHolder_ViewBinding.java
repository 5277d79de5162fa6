/*
 * Binds the txt_evento field of a LoginActivity.ItemViewHolder to the tit_evento TextView found
 * under the given view, and sets it back to null on unbind.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class LoginActivity$ItemViewHolder_ViewBinding<T extends LoginActivity.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_evento = Utils.findRequiredViewAsType(source, R.id.tit_evento, "field 'txt_evento'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_evento = null;

    this.target = null;
  }
}
