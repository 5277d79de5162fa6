/*
 * Fills the five view fields of EventosNewActivity from a root view, looking each one up by id
 * with findRequiredViewAsType, which fails if the id is missing or has the wrong type. unbind sets
 * those fields and the held target back to null.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class EventosNewActivity_ViewBinding<T extends EventosNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EventosNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.plp_estudiante = Utils.findRequiredViewAsType(source, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_eventos, "field 'recyclerView'", RecyclerView.class);
    target.plp_eventos = Utils.findRequiredViewAsType(source, R.id.dt_eventos, "field 'plp_eventos'", LinearLayout.class);
    target.txt_dia = Utils.findRequiredViewAsType(source, R.id.dia_select, "field 'txt_dia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.recyclerView = null;
    target.plp_eventos = null;
    target.txt_dia = null;

    this.target = null;
  }
}
