/*
 * Binds the name TextView and the CardView of an attendance row holder by id, and nulls both on
 * unbind. A second unbind throws because the first one clears target.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorAsistencias$ViewHolder_ViewBinding<T extends RecyclerAdaptadorAsistencias.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorAsistencias$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.asistencias_nombre = Utils.findRequiredViewAsType(source, R.id.asistencias_nombre, "field 'asistencias_nombre'", TextView.class);
    // This lookup fails with an exception if card_asistencia is missing or is not a CardView.
    target.card = Utils.findRequiredViewAsType(source, R.id.card_asistencia, "field 'card'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asistencias_nombre = null;
    target.card = null;

    this.target = null;
  }
}
