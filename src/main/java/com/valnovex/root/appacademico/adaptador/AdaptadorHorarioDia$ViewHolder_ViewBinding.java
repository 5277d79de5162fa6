/*
 * Binds the two text views with ids horario_materia and horario_hora of an AdaptadorHorarioDia
 * holder, using the same ids as AdaptadorHorario but its own holder type, and clears them in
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

public class AdaptadorHorarioDia$ViewHolder_ViewBinding<T extends AdaptadorHorarioDia.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorHorarioDia$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if an id is absent or the view has another
    // type.
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.horario_materia, "field 'txt_materia'", AppCompatTextView.class);
    target.txt_hora = Utils.findRequiredViewAsType(source, R.id.horario_hora, "field 'txt_hora'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_materia = null;
    target.txt_hora = null;

    this.target = null;
  }
}
