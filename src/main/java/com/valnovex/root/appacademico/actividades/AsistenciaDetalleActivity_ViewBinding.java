/*
 * Wires an AsistenciaDetalleActivity layout to the activity: eleven typed fields and six clickable
 * views whose debounced listeners call the target's handler methods. The constructor resolves each
 * id in the root view, assigns the fields, and keeps each clickable view in a private field.
 * unbind() later uses those fields to detach the listeners, after nulling the target's view
 * fields, and finally drops the target so the binding cannot be cleared twice.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AsistenciaDetalleActivity_ViewBinding<T extends AsistenciaDetalleActivity> implements Unbinder {
  /**
   * Stays set until unbind() completes; its null state is the guard against a second unbind().
   */
  protected T target;

  /**
   * Holds the accion_aceptar_registro view so unbind() can detach its listener; the five view
   * fields below serve the same purpose for their clicks.
   */
  private View view2131296294;

  private View view2131296409;

  private View view2131296408;

  private View view2131296407;

  private View view2131298852;

  private View view2131298762;

  /**
   * Must be called on the UI thread; a missing id, or one bound to a different widget class, makes
   * the lookup throw, so all seventeen ids must exist in source.
   */
  @UiThread
  public AsistenciaDetalleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_asistencias, "field 'recyclerView'", RecyclerView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_no_mejajes, "field 'txt_mensaje'", TextView.class);
    target.plp_busqueda = Utils.findRequiredViewAsType(source, R.id.panel_busqueda, "field 'plp_busqueda'", LinearLayout.class);
    target.txt_busqueda = Utils.findRequiredViewAsType(source, R.id.txt_busqueda, "field 'txt_busqueda'", TextView.class);
    target.plp_informacion = Utils.findRequiredViewAsType(source, R.id.plp_informacion, "field 'plp_informacion'", LinearLayout.class);
    // The noti_seccion id fills txtFecha here, even though the field is named for a date.
    target.txtFecha = Utils.findRequiredViewAsType(source, R.id.noti_seccion, "field 'txtFecha'", TextView.class);
    target.txt_periodo = Utils.findRequiredViewAsType(source, R.id.noti_periodo, "field 'txt_periodo'", TextView.class);
    target.txt_parcial = Utils.findRequiredViewAsType(source, R.id.noti_parcial, "field 'txt_parcial'", TextView.class);
    target.plp_hora = Utils.findRequiredViewAsType(source, R.id.plp_hora, "field 'plp_hora'", LinearLayout.class);
    target.txt_horas = Utils.findRequiredViewAsType(source, R.id.horas, "field 'txt_horas'", TextView.class);
    // accion_aceptar_registro is both the bt_guardar field and the cargarDatos click, so one
    // lookup is reused: castView types it for the field and the untyped view receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.accion_aceptar_registro, "field 'bt_guardar' and method 'cargarDatos'");
    target.bt_guardar = Utils.castView(view, R.id.accion_aceptar_registro, "field 'bt_guardar'", Button.class);
    view2131296294 = view;
    // Each debounced listener captures the final target, which keeps the activity referenced by
    // the view until unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cargarDatos();
      }
    });
    // The five views from here on have click handlers only, so each is stored just in its private
    // field.
    view = Utils.findRequiredView(source, R.id.campo_periodo, "method 'cambiarPeriodo'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiarPeriodo();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_parcial, "method 'cambiarParcial'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiarParcial();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_fecha, "method 'seleccionarFecha'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seleccionarFecha();
      }
    });
    // The sumas_dias id is wired to sumar_horas and restar_dias to restar_horas.
    view = Utils.findRequiredView(source, R.id.sumas_dias, "method 'sumar_horas'");
    view2131298852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumar_horas();
      }
    });
    view = Utils.findRequiredView(source, R.id.restar_dias, "method 'restar_horas'");
    view2131298762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restar_horas();
      }
    });
  }

  /**
   * Rejects a second call with IllegalStateException once target has been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is reset so the activity no longer holds these views.
    target.recyclerView = null;
    target.txt_mensaje = null;
    target.plp_busqueda = null;
    target.txt_busqueda = null;
    target.plp_informacion = null;
    target.txtFecha = null;
    target.txt_periodo = null;
    target.txt_parcial = null;
    target.plp_hora = null;
    target.txt_horas = null;
    target.bt_guardar = null;

    // Removing the six listeners frees the captured target from each clickable view.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131298852.setOnClickListener(null);
    view2131298852 = null;
    view2131298762.setOnClickListener(null);
    view2131298762 = null;

    // Cleared last so the null check at the top blocks any repeat call.
    this.target = null;
  }
}
