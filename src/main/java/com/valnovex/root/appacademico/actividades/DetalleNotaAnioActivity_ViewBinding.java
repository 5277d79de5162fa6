/*
 * Connects DetalleNotaAnioActivity's four @BindView fields to its layout. The constructor looks up
 * each id in the source view, casts it to the field's type and stores it on the target, and unbind
 * later clears those same fields. unbind may run only once: a second call throws
 * IllegalStateException because target has been set to null.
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

public class DetalleNotaAnioActivity_ViewBinding<T extends DetalleNotaAnioActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetalleNotaAnioActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or of the
    // wrong type, so a layout missing any of these views stops the screen from opening.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detalle_notas_anio, "field 'recyclerView'", RecyclerView.class);
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.detalle_nota_anio_materia, "field 'txt_materia'", TextView.class);
    target.txt_docente = Utils.findRequiredViewAsType(source, R.id.detalle_nota_anio_docente, "field 'txt_docente'", TextView.class);
    target.txt_informacion = Utils.findRequiredViewAsType(source, R.id.informacion_detalle_nota, "field 'txt_informacion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txt_materia = null;
    target.txt_docente = null;
    target.txt_informacion = null;

    this.target = null;
  }
}
