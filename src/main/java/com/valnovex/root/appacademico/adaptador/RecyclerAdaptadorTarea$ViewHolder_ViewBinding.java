/*
 * Looks up the five views of a task card inside the inflated source view and assigns them to the
 * holder's fields, then clears those fields again in unbind. Each lookup is required:
 * ButterKnife's Utils.findRequiredViewAsType throws if the id is missing or the view has another
 * type, and the quoted field name goes into that error message. A binding can be unbound once
 * only.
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

public class RecyclerAdaptadorTarea$ViewHolder_ViewBinding<T extends RecyclerAdaptadorTarea.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorTarea$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_fecha_entrega = Utils.findRequiredViewAsType(source, R.id.tarea_fecha_entrega, "field 'txt_fecha_entrega'", TextView.class);
    target.txt_fecha_envio = Utils.findRequiredViewAsType(source, R.id.tarea_fecha_envio, "field 'txt_fecha_envio'", TextView.class);
    target.txt_tema = Utils.findRequiredViewAsType(source, R.id.tarea_tema, "field 'txt_tema'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card_view_tareas, "field 'card'", CardView.class);
    target.etiqueta = Utils.findRequiredViewAsType(source, R.id.etiqueta, "field 'etiqueta'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_fecha_entrega = null;
    target.txt_fecha_envio = null;
    target.txt_tema = null;
    target.card = null;
    target.etiqueta = null;

    // Dropping the target reference is what makes a repeated unbind throw instead of silently
    // succeeding.
    this.target = null;
  }
}
