/*
 * Wires Gestionar_archivosActivity to its layout. The constructor looks up each annotated view by
 * id, stores it in the activity's field and attaches click listeners that call nuevas and leidas.
 * unbind undoes this by clearing those fields and removing both listeners.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class Gestionar_archivosActivity_ViewBinding<T extends Gestionar_archivosActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131298566;

  private View view2131298565;

  @UiThread
  public Gestionar_archivosActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // inflated layout, instead of leaving the field null.
    target.txt_marca_docentes = Utils.findRequiredViewAsType(source, R.id.marca_docentes, "field 'txt_marca_docentes'", TextView.class);
    target.txt_docentes = Utils.findRequiredViewAsType(source, R.id.docentes, "field 'txt_docentes'", TextView.class);
    target.txt_estudiantes = Utils.findRequiredViewAsType(source, R.id.estudiantes, "field 'txt_estudiantes'", TextView.class);
    target.txt_marca_estudiantes = Utils.findRequiredViewAsType(source, R.id.marca_estudiantes, "field 'txt_marca_estudiantes'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_archivos, "field 'recyclerView'", RecyclerView.class);
    target.txt_mensajes = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_informacion, "field 'txt_mensajes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noti_plp_nuevas, "method 'nuevas'");
    view2131298566 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nuevas();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_plp_leidas, "method 'leidas'");
    view2131298565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leidas();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_marca_docentes = null;
    target.txt_docentes = null;
    target.txt_estudiantes = null;
    target.txt_marca_estudiantes = null;
    target.recyclerView = null;
    target.txt_mensajes = null;

    view2131298566.setOnClickListener(null);
    view2131298566 = null;
    view2131298565.setOnClickListener(null);
    view2131298565 = null;

    this.target = null;
  }
}
