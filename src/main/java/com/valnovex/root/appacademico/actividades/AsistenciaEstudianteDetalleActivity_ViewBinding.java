/*
 * Looks up the attendance-detail activity's list and subject-name text by id in the given root
 * view and stores them in its fields. unbind later clears both fields and the target.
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

public class AsistenciaEstudianteDetalleActivity_ViewBinding<T extends AsistenciaEstudianteDetalleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AsistenciaEstudianteDetalleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text only names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.materia_nombre, "field 'txt_materia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txt_materia = null;

    this.target = null;
  }
}
