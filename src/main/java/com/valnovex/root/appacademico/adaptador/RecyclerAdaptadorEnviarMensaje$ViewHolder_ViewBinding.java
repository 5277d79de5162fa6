/*
 * Binds the four views of a RecyclerAdaptadorEnviarMensaje.ViewHolder card to its fields by id.
 * unbind nulls them and the target, so a second unbind throws IllegalStateException.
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

public class RecyclerAdaptadorEnviarMensaje$ViewHolder_ViewBinding<T extends RecyclerAdaptadorEnviarMensaje.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  protected T target;

  @UiThread
  public RecyclerAdaptadorEnviarMensaje$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // txt_anio comes from id enviar_año. Any missing id, or a view of another class, throws an
    // exception naming the field.
    target.txt_anio = Utils.findRequiredViewAsType(source, R.id.enviar_año, "field 'txt_anio'", TextView.class);
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.enviar_materia, "field 'txt_materia'", TextView.class);
    target.txt_paralelo = Utils.findRequiredViewAsType(source, R.id.enviar_paralelo, "field 'txt_paralelo'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card_view_enviar, "field 'card'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_anio = null;
    target.txt_materia = null;
    target.txt_paralelo = null;
    target.card = null;

    this.target = null;
  }
}
