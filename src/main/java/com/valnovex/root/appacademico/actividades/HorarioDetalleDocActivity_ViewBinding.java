/*
 * Connects HorarioDetalleDocActivity's annotated view fields to the views of its layout. The
 * constructor looks up each id under the given source view and assigns the result to the matching
 * field, and ButterKnife fails at once if a required view is missing or has another class. unbind
 * sets all eight fields and the stored target to null, so the activity drops its view references
 * and a second call is rejected.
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

public class HorarioDetalleDocActivity_ViewBinding<T extends HorarioDetalleDocActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HorarioDetalleDocActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view has the
    // wrong class.
    target.docente = Utils.findRequiredViewAsType(source, R.id.docente_nombre, "field 'docente'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detalle_horio, "field 'recyclerView'", RecyclerView.class);
    target.plp_horario = Utils.findRequiredViewAsType(source, R.id.plp_atencion_horario, "field 'plp_horario'", LinearLayout.class);
    target.plp_diaria = Utils.findRequiredViewAsType(source, R.id.plp_atencion_diaria, "field 'plp_diaria'", LinearLayout.class);
    target.txt_desde = Utils.findRequiredViewAsType(source, R.id.desde_horario, "field 'txt_desde'", TextView.class);
    target.txt_hasta = Utils.findRequiredViewAsType(source, R.id.hasta_horario, "field 'txt_hasta'", TextView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje, "field 'txt_mensaje'", TextView.class);
    target.txt_mensaje1 = Utils.findRequiredViewAsType(source, R.id.mensaje1, "field 'txt_mensaje1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docente = null;
    target.recyclerView = null;
    target.plp_horario = null;
    target.plp_diaria = null;
    target.txt_desde = null;
    target.txt_hasta = null;
    target.txt_mensaje = null;
    target.txt_mensaje1 = null;

    this.target = null;
  }
}
