/*
 * Binds the single title view of an AdaptadorEventos holder from the card layout and clears it in
 * unbind, which may run only once.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorEventos$ViewHolder_ViewBinding<T extends AdaptadorEventos.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorEventos$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'txt_evento' if the id is missing or the view is not the
    // expected type.
    target.txt_evento = Utils.findRequiredViewAsType(source, R.id.evento_titulo, "field 'txt_evento'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_evento = null;

    this.target = null;
  }
}
