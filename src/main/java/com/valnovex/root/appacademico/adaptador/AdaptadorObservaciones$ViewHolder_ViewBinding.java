/*
 * Links an AdaptadorObservaciones.ViewHolder to its card layout. The constructor finds the text
 * view and the number view in the given source view and stores them on the holder. unbind clears
 * both fields and drops the target, so each binding can be cleared only once.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorObservaciones$ViewHolder_ViewBinding<T extends AdaptadorObservaciones.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorObservaciones$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id, the lookup fails rather than leaving
    // the field null.
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.observacion_texto, "field 'txt_nombre'", AppCompatTextView.class);
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.observacion_numero, "field 'txt_numero'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_nombre = null;
    target.txt_numero = null;

    this.target = null;
  }
}
