/*
 * Wires ObservacionesActivity to its layout. Each required view is found under source and assigned
 * to the matching activity field. Two views also get click listeners that forward to the
 * activity's student and year dialogs. Those two views are kept here so unbind can detach their
 * listeners. unbind may run only once, and it leaves every bound field null.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class ObservacionesActivity_ViewBinding<T extends ObservacionesActivity> implements Unbinder {
  protected T target;

  private View view2131296357;

  private View view2131296412;

  @UiThread
  public ObservacionesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // alumno is both a field and a click target, so it is looked up once untyped and then cast. A
    // missing id makes findRequiredView throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.ficha_anio = Utils.findRequiredViewAsType(source, R.id.ficha_anio, "field 'ficha_anio'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_observaciones, "field 'recycler'", RecyclerView.class);
    target.plp_vacio = Utils.findRequiredViewAsType(source, R.id.observaciones_vacio, "field 'plp_vacio'", LinearLayout.class);
    target.plp_observaciones = Utils.findRequiredViewAsType(source, R.id.lista_observaciones, "field 'plp_observaciones'", LinearLayout.class);
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.observacion_titulo, "field 'txt_titulo'", TextView.class);
    // campo_tipo is bound only for its click, which opens the year dialog; the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.campo_tipo, "method 'cambiartipoModal'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiartipoModal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.ficha_anio = null;
    target.recycler = null;
    target.plp_vacio = null;
    target.plp_observaciones = null;
    target.txt_titulo = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;

    this.target = null;
  }
}
