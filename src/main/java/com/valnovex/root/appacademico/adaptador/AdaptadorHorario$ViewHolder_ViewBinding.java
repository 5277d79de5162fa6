/*
 * Binds the subject and time text views of an AdaptadorHorario holder by id and clears both in
 * unbind.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorHorario$ViewHolder_ViewBinding<T extends AdaptadorHorario.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorHorario$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw IllegalStateException with the quoted field name if the card layout lacks the
    // id or the view is not an AppCompatTextView.
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.horario_materia, "field 'txt_materia'", AppCompatTextView.class);
    target.txt_hora = Utils.findRequiredViewAsType(source, R.id.horario_hora, "field 'txt_hora'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_materia = null;
    target.txt_hora = null;

    this.target = null;
  }
}
