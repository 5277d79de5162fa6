/*
 * Connects the day and hour text fields of the schedule-detail row holder to views found by id in
 * one card. unbind nulls both fields and the holder reference, so a second unbind throws because
 * target is already null.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorHorariosDocentesDetalle$ViewHolder_ViewBinding<T extends RecyclerAdaptadorHorariosDocentesDetalle.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorHorariosDocentesDetalle$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing under source or the view found is not a TextView.
    target.txt_dia = Utils.findRequiredViewAsType(source, R.id.horario_dia_detalle, "field 'txt_dia'", TextView.class);
    target.txt_hora = Utils.findRequiredViewAsType(source, R.id.horario_hora_detalle, "field 'txt_hora'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_dia = null;
    target.txt_hora = null;

    this.target = null;
  }
}
