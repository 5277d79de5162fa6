/*
 * Connects the two text fields of a received-files row holder to their views: txt_representante to
 * the detalle_tareas_descargar view as an AppCompatTextView, and txt_nombre to plp_nombre. A
 * missing id or wrong view type stops the holder from being built. unbind nulls both fields and
 * the target, and a second call throws.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorTareasRecibidas$ViewHolder_ViewBinding<T extends AdaptadorTareasRecibidas.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorTareasRecibidas$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_representante = Utils.findRequiredViewAsType(source, R.id.detalle_tareas_descargar, "field 'txt_representante'", AppCompatTextView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.plp_nombre, "field 'txt_nombre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_representante = null;
    target.txt_nombre = null;

    this.target = null;
  }
}
