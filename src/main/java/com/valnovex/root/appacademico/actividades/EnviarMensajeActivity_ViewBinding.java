/*
 * Attaches EnviarMensajeActivity's ten view fields and two click handlers, campo_seccion and
 * cambiarVista, to the layout. The two clickable views are also fields. Each is looked up once
 * with findRequiredView, cast with castView, and kept in its own field so unbind can detach its
 * listener. unbind nulls every field, removes both listeners and then clears target, so it can run
 * only once.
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

public class EnviarMensajeActivity_ViewBinding<T extends EnviarMensajeActivity> implements Unbinder {
  protected T target;

  private View view2131624141;

  private View view2131624143;

  @UiThread
  public EnviarMensajeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as the shared lookup result for the two views that are both fields and click targets.
    View view;
    target.txt_seccion = Utils.findRequiredViewAsType(source, R.id.noti_seccion, "field 'txt_seccion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_enviar_mensaje, "field 'recyclerView'", RecyclerView.class);
    target.txt_mensaje_sin_datos = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_mensajes, "field 'txt_mensaje_sin_datos'", TextView.class);
    target.plp_busqueda = Utils.findRequiredViewAsType(source, R.id.panel_busqueda, "field 'plp_busqueda'", LinearLayout.class);
    target.txt_busqueda = Utils.findRequiredViewAsType(source, R.id.txt_busqueda, "field 'txt_busqueda'", TextView.class);
    target.plp_informacion = Utils.findRequiredViewAsType(source, R.id.plp_informacion, "field 'plp_informacion'", LinearLayout.class);
    // The field named plp_liner is bound to the panel_info id.
    target.plp_liner = Utils.findRequiredViewAsType(source, R.id.panel_info, "field 'plp_liner'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.campo_seccion, "field 'plp_seccion' and method 'campo_seccion'");
    // castView fails if the view found at campo_seccion is not a LinearLayout.
    target.plp_seccion = Utils.castView(view, R.id.campo_seccion, "field 'plp_seccion'", LinearLayout.class);
    view2131624141 = view;
    // Debounced: a click arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.campo_seccion();
      }
    });
    view = Utils.findRequiredView(source, R.id.plp_cambiar, "field 'plp_cambiar' and method 'cambiarVista'");
    target.plp_cambiar = Utils.castView(view, R.id.plp_cambiar, "field 'plp_cambiar'", LinearLayout.class);
    view2131624143 = view;
    // Same debounced handling for the view-switch control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiarVista();
      }
    });
    // Each lookup stands alone, so this field can come after the listeners.
    target.txt_cambio = Utils.findRequiredViewAsType(source, R.id.texto_cambio, "field 'txt_cambio'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity drops its view references.
    target.txt_seccion = null;
    target.recyclerView = null;
    target.txt_mensaje_sin_datos = null;
    target.plp_busqueda = null;
    target.txt_busqueda = null;
    target.plp_informacion = null;
    target.plp_liner = null;
    target.plp_seccion = null;
    target.plp_cambiar = null;
    target.txt_cambio = null;

    // Both listeners are detached before the stored views are dropped.
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;

    this.target = null;
  }
}
