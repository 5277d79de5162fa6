/*
 * Connects the views of an ActividadesActivity layout to that activity's fields and click methods,
 * and disconnects them again. The constructor finds each view by ID inside source and assigns it
 * to a field of target. Where the view is clickable, it also attaches a listener that calls the
 * matching method on target and keeps the view in a private field. unbind() clears every target
 * field and removes every listener it attached. It may run only once, because a second call finds
 * target already null and throws.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

/**
 * The type parameter lets the same binder serve ActividadesActivity or a subclass, writing
 * straight into its package-visible fields.
 */
public class ActividadesActivity_ViewBinding<T extends ActividadesActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each private View field keeps one clicked view only so unbind can remove its listener later;
   * the field names are used as they stand.
   */
  private View view2131296357;

  private View view2131296554;

  private View view2131296560;

  private View view2131296551;

  private View view2131296552;

  private View view2131296562;

  private View view2131296302;

  private View view2131296301;

  private View view2131296556;

  private View view2131296558;

  private View view2131298852;

  private View view2131298762;

  private View view2131296303;

  @UiThread
  public ActividadesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view is not a
    // TextView, so a layout lacking any of these views fails here at once.
    target.txtFecha = Utils.findRequiredViewAsType(source, R.id.fecha, "field 'txtFecha'", TextView.class);
    View view;
    // One lookup serves both the field and the click method. The description string names both so
    // that a missing-view error can say which bindings needed it.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    view2131296357 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call of
    // createMultipleListDialogEstudiante.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    // The seven day RadioButtons follow the same pattern. Each is stored on target, kept in its
    // own private field, and given a listener that calls the day-named method on target.
    view = Utils.findRequiredView(source, R.id.dia_lunes, "field 'r_lunes' and method 'lunes'");
    target.r_lunes = Utils.castView(view, R.id.dia_lunes, "field 'r_lunes'", RadioButton.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lunes();
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_martes, "field 'r_martes' and method 'martes'");
    target.r_martes = Utils.castView(view, R.id.dia_martes, "field 'r_martes'", RadioButton.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.martes();
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_miercoles, "field 'r_miercoles' and method 'miercoles'");
    target.r_miercoles = Utils.castView(view, R.id.dia_miercoles, "field 'r_miercoles'", RadioButton.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.miercoles();
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_jueves, "field 'r_jueves' and method 'jueves'");
    target.r_jueves = Utils.castView(view, R.id.dia_jueves, "field 'r_jueves'", RadioButton.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jueves();
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_viernes, "field 'r_viernes' and method 'viernes'");
    target.r_viernes = Utils.castView(view, R.id.dia_viernes, "field 'r_viernes'", RadioButton.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viernes();
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_sabado, "field 'r_sabado' and method 'sabado'");
    target.r_sabado = Utils.castView(view, R.id.dia_sabado, "field 'r_sabado'", RadioButton.class);
    // Saturday's view is kept in view2131296560 and Sunday's in view2131296551; unbind uses these
    // same fields, so any change must update both places.
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sabado();
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_domingo, "field 'r_domingo' and method 'domingo'");
    target.r_domingo = Utils.castView(view, R.id.dia_domingo, "field 'r_domingo'", RadioButton.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.domingo();
      }
    });
    // From here on, these views are assigned to fields only and get no listeners from this binder.
    target.txt_mensaje_no_notas = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_tareas, "field 'txt_mensaje_no_notas'", TextView.class);
    target.txt_mensaje_no_notas_todos = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_tareas_todos, "field 'txt_mensaje_no_notas_todos'", TextView.class);
    target.txt_mensaje_tareas = Utils.findRequiredViewAsType(source, R.id.mensaje_tareas_datos, "field 'txt_mensaje_tareas'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_actividades, "field 'recyclerView'", RecyclerView.class);
    target.plp_dias = Utils.findRequiredViewAsType(source, R.id.dias, "field 'plp_dias'", LinearLayout.class);
    target.plp_fechas = Utils.findRequiredViewAsType(source, R.id.fechas, "field 'plp_fechas'", LinearLayout.class);
    target.plp_tareas = Utils.findRequiredViewAsType(source, R.id.lista_tareas, "field 'plp_tareas'", LinearLayout.class);
    target.plp_fechas_plp = Utils.findRequiredViewAsType(source, R.id.lista_fechas, "field 'plp_fechas_plp'", LinearLayout.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_tareas, "field 'txt_mensaje'", TextView.class);
    target.plp_lista_completa = Utils.findRequiredViewAsType(source, R.id.lista_completa, "field 'plp_lista_completa'", LinearLayout.class);
    target.imagen_lista = Utils.findRequiredViewAsType(source, R.id.vista_lista, "field 'imagen_lista'", ImageView.class);
    target.imagen_calendario = Utils.findRequiredViewAsType(source, R.id.vista_calendario, "field 'imagen_calendario'", ImageView.class);
    target.imagen_calendario_completo = Utils.findRequiredViewAsType(source, R.id.vista_calendario_completa, "field 'imagen_calendario_completo'", ImageView.class);
    target.recyclerViewCompleto = Utils.findRequiredViewAsType(source, R.id.recycler_actividades_completo, "field 'recyclerViewCompleto'", RecyclerView.class);
    // These five views have click methods but no target field, so the private field here is the
    // only reference this binder keeps to detach them later.
    view = Utils.findRequiredView(source, R.id.accion_vista_completa, "method 'completo'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completo();
      }
    });
    view = Utils.findRequiredView(source, R.id.accion_vista_calendadio, "method 'calendario'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendario();
      }
    });
    view = Utils.findRequiredView(source, R.id.accion_vista_calendadio_completo, "method 'calendario_completo'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendario_completo();
      }
    });
    // sumas_dias and restar_dias are tied to sumar_dias and restar_dias on target.
    view = Utils.findRequiredView(source, R.id.sumas_dias, "method 'sumar_dias'");
    view2131298852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumar_dias();
      }
    });
    view = Utils.findRequiredView(source, R.id.restar_dias, "method 'restar_dias'");
    view2131298762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restar_dias();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this throw, because the previous call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields keeps the activity from holding views after unbinding; code that
    // reads them later will see null.
    target.txtFecha = null;
    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.r_lunes = null;
    target.r_martes = null;
    target.r_miercoles = null;
    target.r_jueves = null;
    target.r_viernes = null;
    target.r_sabado = null;
    target.r_domingo = null;
    target.txt_mensaje_no_notas = null;
    target.txt_mensaje_no_notas_todos = null;
    target.txt_mensaje_tareas = null;
    target.recyclerView = null;
    target.plp_dias = null;
    target.plp_fechas = null;
    target.plp_tareas = null;
    target.plp_fechas_plp = null;
    target.txt_mensaje = null;
    target.plp_lista_completa = null;
    target.imagen_lista = null;
    target.imagen_calendario = null;
    target.imagen_calendario_completo = null;
    target.recyclerViewCompleto = null;

    // Detaching each listener removes the inner class's reference to target from the view, and
    // then the kept view is dropped.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131298852.setOnClickListener(null);
    view2131298852 = null;
    view2131298762.setOnClickListener(null);
    view2131298762 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;

    // Cleared last, so the check above sees the binder as released on any later call.
    this.target = null;
  }
}
