/*
 * Wires PensionesActivity's bound fields to layout views, and the student row's click to
 * createMultipleListDialogEstudiante. The alumno view is looked up once, cast to LinearLayout for
 * plp_estudiante, and kept in view2131296357 so that unbind can detach its listener. The other
 * three views are looked up by id and type. unbind sets the fields to null, removes the listener,
 * and throws if it is called a second time.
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

public class PensionesActivity_ViewBinding<T extends PensionesActivity> implements Unbinder {
  protected T target;

  private View view2131296357;

  @UiThread
  public PensionesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    view2131296357 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap opens the student dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pagos, "field 'recyclerView'", RecyclerView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_informacion, "field 'txt_mensaje'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.recyclerView = null;
    target.txt_mensaje = null;

    // Removing the click listener drops the listener's reference to target along with the field
    // references.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;

    this.target = null;
  }
}
