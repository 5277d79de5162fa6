/*
 * Connects three views of MensdajeDetalleActivity's layout to its fields and releases them again.
 * The constructor looks up each id in the source view, and the lookup fails if a view is missing
 * or has the wrong type; unbind clears the fields and the target.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class MensdajeDetalleActivity_ViewBinding<T extends MensdajeDetalleActivity> implements Unbinder {
  protected T target;

  /**
   * Runs when ButterKnife.bind is called, so source must already hold the inflated layout.
   */
  @UiThread
  public MensdajeDetalleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'recyclerView'", RecyclerView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.plp_panel = Utils.findRequiredViewAsType(source, R.id.panel_info, "field 'plp_panel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txt_nombre = null;
    target.plp_panel = null;

    this.target = null;
  }
}
