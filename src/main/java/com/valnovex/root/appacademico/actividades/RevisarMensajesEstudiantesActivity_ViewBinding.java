/*
 * Connects RevisarMensajesEstudiantesActivity's view fields and radio click handlers to views
 * found inside a source view, and undoes that in unbind. The constructor looks up each view by id
 * and casts it, failing when one is missing or of the wrong type. The two radio buttons get click
 * listeners that call estudiante and representante. Those two views are kept so unbind can detach
 * their listeners.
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

public class RevisarMensajesEstudiantesActivity_ViewBinding<T extends RevisarMensajesEstudiantesActivity> implements Unbinder {
  protected T target;

  private View viewRevEstudiantes;

  private View viewRevRepresentante;

  @UiThread
  public RevisarMensajesEstudiantesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_revisar_mensaje_estudiantes, "field 'recyclerView'", RecyclerView.class);
    target.txt_no_mensajes = Utils.findRequiredViewAsType(source, R.id.mensaje_no_mejajes, "field 'txt_no_mensajes'", TextView.class);
    target.txt_etiqueta = Utils.findRequiredViewAsType(source, R.id.etiqueta, "field 'txt_etiqueta'", TextView.class);
    target.plp_busqueda = Utils.findRequiredViewAsType(source, R.id.panel_busqueda, "field 'plp_busqueda'", LinearLayout.class);
    target.txt_busqueda = Utils.findRequiredViewAsType(source, R.id.txt_busqueda, "field 'txt_busqueda'", TextView.class);
    // The same view backs both a field and a click method, so it is fetched once and cast
    // separately; the description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.rev_estudiantes, "field 'radio_estudiantes' and method 'estudiante'");
    target.radio_estudiantes = Utils.castView(view, R.id.rev_estudiantes, "field 'radio_estudiantes'", RadioButton.class);
    viewRevEstudiantes = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts at most one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.estudiante();
      }
    });
    view = Utils.findRequiredView(source, R.id.rev_representante, "field 'radio_representante' and method 'representante'");
    target.radio_representante = Utils.castView(view, R.id.rev_representante, "field 'radio_representante'", RadioButton.class);
    viewRevRepresentante = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.representante();
      }
    });
    target.plp_datos = Utils.findRequiredViewAsType(source, R.id.select_Estudiante, "field 'plp_datos'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txt_no_mensajes = null;
    target.txt_etiqueta = null;
    target.plp_busqueda = null;
    target.txt_busqueda = null;
    target.radio_estudiantes = null;
    target.radio_representante = null;
    target.plp_datos = null;

    // Detaching the listeners means the views no longer hold references to the activity through
    // these handlers.
    viewRevEstudiantes.setOnClickListener(null);
    viewRevEstudiantes = null;
    viewRevRepresentante.setOnClickListener(null);
    viewRevRepresentante = null;

    this.target = null;
  }
}
