/*
 * Connects PensionDetalleActivity's @BindView fields to views in the inflated layout, and later
 * releases them. The constructor looks up each id in source and casts the view to the field's
 * type; the quoted field name is used in the error if an id is missing or has the wrong type.
 * unbind clears the same six fields and may run only once.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class PensionDetalleActivity_ViewBinding<T extends PensionDetalleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PensionDetalleActivity_ViewBinding(T target, View source) {
    // The target is stored so that unbind can reach the same fields later.
    this.target = target;

    target.txt_representante = Utils.findRequiredViewAsType(source, R.id.pension_detalle_representante, "field 'txt_representante'", TextView.class);
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.pension_detalle_fecha, "field 'txt_fecha'", TextView.class);
    target.txt_comprobante = Utils.findRequiredViewAsType(source, R.id.pension_detalle_comprobante, "field 'txt_comprobante'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.pension_detalle_email, "field 'txt_email'", TextView.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.pension_total, "field 'txt_total'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detalles, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txt_representante = null;
    target.txt_fecha = null;
    target.txt_comprobante = null;
    target.txt_email = null;
    target.txt_total = null;
    target.recyclerView = null;

    this.target = null;
  }
}
