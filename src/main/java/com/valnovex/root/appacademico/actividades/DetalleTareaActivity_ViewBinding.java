/*
 * Attaches DetalleTareaActivity's five view fields and its download click handler to the layout,
 * and removes both on unbind. Each required lookup fails if the id is missing or the view has
 * another type.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class DetalleTareaActivity_ViewBinding<T extends DetalleTareaActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the download view so unbind can detach its listener.
   */
  private View view2131624120;

  @UiThread
  public DetalleTareaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txt_tema = Utils.findRequiredViewAsType(source, R.id.tarea_detalle_tema, "field 'txt_tema'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.wedview_tarea, "field 'web_view'", WebView.class);
    target.txt_tiempo = Utils.findRequiredViewAsType(source, R.id.tarea_detalle_tiempo, "field 'txt_tiempo'", TextView.class);
    target.txt_descargar = Utils.findRequiredViewAsType(source, R.id.detalle_tareas_descargar, "field 'txt_descargar'", TextView.class);
    target.plp_descarga = Utils.findRequiredViewAsType(source, R.id.archivo_descarga, "field 'plp_descarga'", LinearLayout.class);
    view2131624120 = Utils.findRequiredView(source, R.id.descargar_tarea, "method 'descargar_archivo'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls descargar_archivo once.
    view2131624120.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.descargar_archivo();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_tema = null;
    target.web_view = null;
    target.txt_tiempo = null;
    target.txt_descargar = null;
    target.plp_descarga = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // to the activity.
    view2131624120.setOnClickListener(null);
    view2131624120 = null;

    this.target = null;
  }
}
