/*
 * Links NotasAnioActivity's annotated view fields and click handlers to the views under a given
 * root, and undoes this in unbind. The constructor finds each required view by id, casts it to the
 * field type and assigns it into the target. The alumno and campo_tipo views also get debounced
 * listeners that call createMultipleListDialogEstudiante and cambiartipoModal, and both views are
 * kept so unbind can detach those listeners.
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

public class NotasAnioActivity_ViewBinding<T extends NotasAnioActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the alumno view so unbind can remove its click listener.
   */
  private View view2131296357;

  private View view2131296412;

  @UiThread
  public NotasAnioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    view2131296357 = view;
    // A debounced listener, so a fast double tap does not open the student dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.ficha_anio = Utils.findRequiredViewAsType(source, R.id.ficha_anio, "field 'ficha_anio'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_notas_anio, "field 'recycler'", RecyclerView.class);
    target.txt_seccion = Utils.findRequiredViewAsType(source, R.id.notas_anio_seccion, "field 'txt_seccion'", TextView.class);
    target.txt_paralelo = Utils.findRequiredViewAsType(source, R.id.notas_anio_paralelo, "field 'txt_paralelo'", TextView.class);
    target.txt_curso = Utils.findRequiredViewAsType(source, R.id.notas_anio_curso, "field 'txt_curso'", TextView.class);
    target.txt_final = Utils.findRequiredViewAsType(source, R.id.notas_anio_final, "field 'txt_final'", TextView.class);
    target.mensajeNopresentarNotas = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_notas, "field 'mensajeNopresentarNotas'", TextView.class);
    // campo_tipo has no field; it is looked up only to attach the year chooser listener.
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
    // A second unbind fails because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.ficha_anio = null;
    target.recycler = null;
    target.txt_seccion = null;
    target.txt_paralelo = null;
    target.txt_curso = null;
    target.txt_final = null;
    target.mensajeNopresentarNotas = null;

    // Listeners are removed so the views stop referencing target.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;

    this.target = null;
  }
}
