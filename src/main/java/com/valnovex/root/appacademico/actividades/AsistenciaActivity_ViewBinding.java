/*
 * Binds the views of an AsistenciaActivity layout to fields on the activity and routes clicks on
 * the campo_seccion view to its campo_seccion method. The constructor looks up six typed views
 * plus one click target in the given root; unbind() nulls those fields, removes the listener and
 * drops the target. Calls must follow construct, then at most one unbind().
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

public class AsistenciaActivity_ViewBinding<T extends AsistenciaActivity> implements Unbinder {
  /**
   * Nulled by unbind(); a null value makes any further unbind() throw.
   */
  protected T target;

  /**
   * Holds the campo_seccion view only so its listener can be removed in unbind().
   */
  private View view2131296411;

  /**
   * Runs on the UI thread; a missing id or a view of the wrong class makes the lookup throw.
   */
  @UiThread
  public AsistenciaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_asistencias, "field 'recyclerView'", RecyclerView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_no_mejajes, "field 'txt_mensaje'", TextView.class);
    target.plp_busqueda = Utils.findRequiredViewAsType(source, R.id.panel_busqueda, "field 'plp_busqueda'", LinearLayout.class);
    target.txt_busqueda = Utils.findRequiredViewAsType(source, R.id.txt_busqueda, "field 'txt_busqueda'", TextView.class);
    target.plp_informacion = Utils.findRequiredViewAsType(source, R.id.plp_informacion, "field 'plp_informacion'", LinearLayout.class);
    target.txt_seccion = Utils.findRequiredViewAsType(source, R.id.noti_seccion, "field 'txt_seccion'", TextView.class);
    // This view has no target field, so it is fetched untyped and kept only here.
    view = Utils.findRequiredView(source, R.id.campo_seccion, "method 'campo_seccion'");
    view2131296411 = view;
    // The listener captures target, so it keeps the activity reachable until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.campo_seccion();
      }
    });
  }

  /**
   * Clears fields, then the listener, then target; calling it twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txt_mensaje = null;
    target.plp_busqueda = null;
    target.txt_busqueda = null;
    target.plp_informacion = null;
    target.txt_seccion = null;

    view2131296411.setOnClickListener(null);
    view2131296411 = null;

    this.target = null;
  }
}
