/*
 * Binds the answers screen by looking up one RecyclerView and two TextViews in the source view and
 * storing them on the target activity, with no click handlers. unbind nulls those three fields and
 * the target, and it throws IllegalStateException if called a second time.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class EvaluacionDetalleRespuestasActivity_ViewBinding<T extends EvaluacionDetalleRespuestasActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluacionDetalleRespuestasActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_respuesta, "field 'recyclerView'", RecyclerView.class);
    target.txt_calificacion = Utils.findRequiredViewAsType(source, R.id.calificacion_examen, "field 'txt_calificacion'", TextView.class);
    target.txt_calificacion1 = Utils.findRequiredViewAsType(source, R.id.calificacion_examen1, "field 'txt_calificacion1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txt_calificacion = null;
    target.txt_calificacion1 = null;

    this.target = null;
  }
}
