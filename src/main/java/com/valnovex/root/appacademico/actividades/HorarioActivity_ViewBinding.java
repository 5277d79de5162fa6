/*
 * Connects HorarioActivity's fields to views in its layout and wires one click handler. The
 * constructor resolves three RecyclerViews, the week and day panels, two SegmentedGroups and two
 * sets of five weekday RadioButtons, one set plain and one with _v2 names. It also resolves
 * several labels and containers, and it makes the campo_estudiantes view call
 * createMultipleListDialogEstudiante when tapped. unbind nulls every one of those fields and
 * detaches that single listener.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class HorarioActivity_ViewBinding<T extends HorarioActivity> implements Unbinder {
  protected T target;

  /**
   * Only the student field has a click listener, so it is the single view kept for removal in
   * unbind.
   */
  private View view2131296406;

  @UiThread
  public HorarioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and a missing id stops binding with an exception naming the field. A
    // layout without one of these views therefore fails at bind time rather than later.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_horario, "field 'recycler'", RecyclerView.class);
    target.recycler_dia = Utils.findRequiredViewAsType(source, R.id.recycler_horario_dia, "field 'recycler_dia'", RecyclerView.class);
    target.recycler_horariov2 = Utils.findRequiredViewAsType(source, R.id.recycler_horariov2, "field 'recycler_horariov2'", RecyclerView.class);
    target.parte_semana = Utils.findRequiredViewAsType(source, R.id.horario_semana, "field 'parte_semana'", LinearLayout.class);
    target.parte_dia = Utils.findRequiredViewAsType(source, R.id.horario_dia, "field 'parte_dia'", LinearLayout.class);
    target.horario_dia = Utils.findRequiredViewAsType(source, R.id.segmento_horario_fecha, "field 'horario_dia'", SegmentedGroup.class);
    target.horario_dia_v2 = Utils.findRequiredViewAsType(source, R.id.segmento_horario_fecha_v2, "field 'horario_dia_v2'", SegmentedGroup.class);
    target.r_lunes = Utils.findRequiredViewAsType(source, R.id.dia_lunes, "field 'r_lunes'", RadioButton.class);
    target.r_martes = Utils.findRequiredViewAsType(source, R.id.dia_martes, "field 'r_martes'", RadioButton.class);
    target.r_miercoles = Utils.findRequiredViewAsType(source, R.id.dia_miercoles, "field 'r_miercoles'", RadioButton.class);
    target.r_jueves = Utils.findRequiredViewAsType(source, R.id.dia_jueves, "field 'r_jueves'", RadioButton.class);
    target.r_viernes = Utils.findRequiredViewAsType(source, R.id.dia_viernes, "field 'r_viernes'", RadioButton.class);
    target.txt_dia_nombre = Utils.findRequiredViewAsType(source, R.id.nombre_dia, "field 'txt_dia_nombre'", TextView.class);
    // campo_estudiantes is used twice: as the plp_estudiante field, cast to LinearLayout, and as
    // the trigger for createMultipleListDialogEstudiante. The description string names both uses,
    // so an error points at either one.
    view = Utils.findRequiredView(source, R.id.campo_estudiantes, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.campo_estudiantes, "field 'plp_estudiante'", LinearLayout.class);
    view2131296406 = view;
    // The listener is debounced, so a quick double tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.horario_notas, "field 'panel'", LinearLayout.class);
    target.mensaje_vacio = Utils.findRequiredViewAsType(source, R.id.mensaje_no_horaria, "field 'mensaje_vacio'", TextView.class);
    target.plp_dias_v2 = Utils.findRequiredViewAsType(source, R.id.dias_v2, "field 'plp_dias_v2'", LinearLayout.class);
    target.plp_horario_v2 = Utils.findRequiredViewAsType(source, R.id.plp_horario_v2, "field 'plp_horario_v2'", LinearLayout.class);
    target.r_lunes_v2 = Utils.findRequiredViewAsType(source, R.id.dia_lunes_v2, "field 'r_lunes_v2'", RadioButton.class);
    target.r_martes_v2 = Utils.findRequiredViewAsType(source, R.id.dia_martes_v2, "field 'r_martes_v2'", RadioButton.class);
    target.r_miercoles_v2 = Utils.findRequiredViewAsType(source, R.id.dia_miercoles_v2, "field 'r_miercoles_v2'", RadioButton.class);
    target.r_jueves_v2 = Utils.findRequiredViewAsType(source, R.id.dia_jueves_v2, "field 'r_jueves_v2'", RadioButton.class);
    target.r_viernes_v2 = Utils.findRequiredViewAsType(source, R.id.dia_viernes_v2, "field 'r_viernes_v2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.recycler_dia = null;
    target.recycler_horariov2 = null;
    target.parte_semana = null;
    target.parte_dia = null;
    target.horario_dia = null;
    target.horario_dia_v2 = null;
    target.r_lunes = null;
    target.r_martes = null;
    target.r_miercoles = null;
    target.r_jueves = null;
    target.r_viernes = null;
    target.txt_dia_nombre = null;
    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.panel = null;
    target.mensaje_vacio = null;
    target.plp_dias_v2 = null;
    target.plp_horario_v2 = null;
    target.r_lunes_v2 = null;
    target.r_martes_v2 = null;
    target.r_miercoles_v2 = null;
    target.r_jueves_v2 = null;
    target.r_viernes_v2 = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
