/*
 * Binds the views of MainActivity's layout into the activity's fields and clears them again,
 * following ButterKnife's Unbinder contract. The constructor fills eight fields from the given
 * root view, and unbind() nulls the same fields and then the stored target, so binding comes first
 * and unbind may run only once.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

/**
 * Holds the bound activity; it is non-null from construction until unbind(), and its null state
 * marks the binding as cleared.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view has
    // another type, so the layout must contain all eight views.
    target.recyclerUnidades = Utils.findRequiredViewAsType(source, R.id.recycler_unidades_educativas, "field 'recyclerUnidades'", RecyclerView.class);
    target.panelTitulo = Utils.findRequiredViewAsType(source, R.id.panel_titulo_activity_busqueda, "field 'panelTitulo'", LinearLayout.class);
    target.panel_informacion = Utils.findRequiredViewAsType(source, R.id.panel_informacion, "field 'panel_informacion'", CardView.class);
    target.busqueda = Utils.findRequiredViewAsType(source, R.id.panel_busqueda, "field 'busqueda'", LinearLayout.class);
    target.pieActiyvity = Utils.findRequiredViewAsType(source, R.id.pie_actividad_main, "field 'pieActiyvity'", LinearLayout.class);
    target.txt_buscar = Utils.findRequiredViewAsType(source, R.id.total_busqueda, "field 'txt_buscar'", TextView.class);
    target.panelMensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_datos_vacios, "field 'panelMensaje'", LinearLayout.class);
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.numero_instituciones, "field 'txt_numero'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerUnidades = null;
    target.panelTitulo = null;
    target.panel_informacion = null;
    target.busqueda = null;
    target.pieActiyvity = null;
    target.txt_buscar = null;
    target.panelMensaje = null;
    target.txt_numero = null;

    this.target = null;
  }
}
