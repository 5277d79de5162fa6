/*
 * Finds ReunionesDetalleActivity's four text views and attachments layout in the given root view
 * and assigns them to its fields. Clicks on the accion_aceptar_registro view are routed to
 * abrir_archivos. unbind nulls those fields, removes that listener and clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class ReunionesDetalleActivity_ViewBinding<T extends ReunionesDetalleActivity> implements Unbinder {
  protected T target;

  private View view7f0b009b;

  @UiThread
  public ReunionesDetalleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view has
    // another type.
    target.textView_materia = Utils.findRequiredViewAsType(source, R.id.reunion_materia, "field 'textView_materia'", TextView.class);
    target.textView_hora = Utils.findRequiredViewAsType(source, R.id.reunion_hora, "field 'textView_hora'", TextView.class);
    target.textView_medio = Utils.findRequiredViewAsType(source, R.id.reunion_medio, "field 'textView_medio'", TextView.class);
    target.textView_detalle = Utils.findRequiredViewAsType(source, R.id.reunion_detalle, "field 'textView_detalle'", TextView.class);
    target.plp_archivos = Utils.findRequiredViewAsType(source, R.id.parte_archivos, "field 'plp_archivos'", LinearLayout.class);
    // Only the clickable view is kept in a field, because unbind needs it to remove its listener.
    view7f0b009b = Utils.findRequiredView(source, R.id.accion_aceptar_registro, "method 'abrir_archivos'");
    view7f0b009b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abrir_archivos();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so repeated unbinding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView_materia = null;
    target.textView_hora = null;
    target.textView_medio = null;
    target.textView_detalle = null;
    target.plp_archivos = null;

    // The listener is detached before the reference is dropped, so later clicks no longer reach
    // the released activity.
    view7f0b009b.setOnClickListener(null);
    view7f0b009b = null;

    this.target = null;
  }
}
