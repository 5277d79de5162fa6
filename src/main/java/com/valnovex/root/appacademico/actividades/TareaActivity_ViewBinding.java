/*
 * Binds the annotated views of TareaActivity by looking each id up in a source view and assigning
 * it to the matching field. It also routes taps on the student selector to
 * createMultipleListDialogEstudiante. unbind reverses this: it clears every field, detaches the
 * listener and drops the target, so a second call throws.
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

public class TareaActivity_ViewBinding<T extends TareaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from this exact view.
   */
  private View view2131296406;

  @UiThread
  public TareaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is of another type; the quoted string names the field
    // in that error.
    target.recycler_materias = Utils.findRequiredViewAsType(source, R.id.recycler_materias, "field 'recycler_materias'", RecyclerView.class);
    target.recycler_tareas = Utils.findRequiredViewAsType(source, R.id.recycler_tareas, "field 'recycler_tareas'", RecyclerView.class);
    target.plp_campo_vacio = Utils.findRequiredViewAsType(source, R.id.tareas_vacio, "field 'plp_campo_vacio'", LinearLayout.class);
    target.plp_tareas_lista = Utils.findRequiredViewAsType(source, R.id.lista_tareas, "field 'plp_tareas_lista'", LinearLayout.class);
    target.txt_mensaje_vacio = Utils.findRequiredViewAsType(source, R.id.mensaje_tareas, "field 'txt_mensaje_vacio'", TextView.class);
    target.txt_materias = Utils.findRequiredViewAsType(source, R.id.numero_materias, "field 'txt_materias'", TextView.class);
    target.txt_numwero_tareas = Utils.findRequiredViewAsType(source, R.id.numero_tareas, "field 'txt_numwero_tareas'", TextView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    // The selector is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.campo_estudiantes, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.campo_estudiantes, "field 'plp_estudiante'", LinearLayout.class);
    view2131296406 = view;
    // The debouncing listener filters rapid repeated taps before calling the activity's dialog
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.plp_materias = Utils.findRequiredViewAsType(source, R.id.lista_materias, "field 'plp_materias'", LinearLayout.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.plp_datos_vacios_tarea, "field 'txt_mensaje'", TextView.class);
    target.plp_datos = Utils.findRequiredViewAsType(source, R.id.plp_datos_tareas, "field 'plp_datos'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of acting on
    // cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_materias = null;
    target.recycler_tareas = null;
    target.plp_campo_vacio = null;
    target.plp_tareas_lista = null;
    target.txt_mensaje_vacio = null;
    target.txt_materias = null;
    target.txt_numwero_tareas = null;
    target.txt_nombre = null;
    target.plp_estudiante = null;
    target.plp_materias = null;
    target.txt_mensaje = null;
    target.plp_datos = null;

    // The listener is removed before the view reference is dropped, so later taps no longer reach
    // the activity.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;

    this.target = null;
  }
}
