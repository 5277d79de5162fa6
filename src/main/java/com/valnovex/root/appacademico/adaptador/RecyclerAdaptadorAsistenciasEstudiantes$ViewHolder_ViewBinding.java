/*
 * Links a RecyclerAdaptadorAsistenciasEstudiantes.ViewHolder to the views of its card layout. The
 * constructor looks up each resource id inside the inflated row and stores the typed view in the
 * matching holder field. unbind nulls those fields again. The holder's constructor runs this
 * through ButterKnife.bind, so the fields are set before any onBindViewHolder call uses them.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorAsistenciasEstudiantes$ViewHolder_ViewBinding<T extends RecyclerAdaptadorAsistenciasEstudiantes.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public RecyclerAdaptadorAsistenciasEstudiantes$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.txt_estudiante = Utils.findRequiredViewAsType(source, R.id.estudiante_nombre, "field 'txt_estudiante'", TextView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.estudiante_mensaje, "field 'txt_mensaje'", TextView.class);
    target.txt_mensaje_1 = Utils.findRequiredViewAsType(source, R.id.estudiante_mensaje_1, "field 'txt_mensaje_1'", TextView.class);
    target.txt_mensaje_2 = Utils.findRequiredViewAsType(source, R.id.estudiante_mensaje_2, "field 'txt_mensaje_2'", TextView.class);
    target.txt_mensaje_3 = Utils.findRequiredViewAsType(source, R.id.estudiante_mensaje_3, "field 'txt_mensaje_3'", TextView.class);
    target.txt_mensaje_4 = Utils.findRequiredViewAsType(source, R.id.estudiante_mensaje_4, "field 'txt_mensaje_4'", TextView.class);
    target.txt_mensaje_5 = Utils.findRequiredViewAsType(source, R.id.estudiante_mensaje_5, "field 'txt_mensaje_5'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_estudiante, "field 'imagen'", ImageView.class);
    target.plp_masacciones = Utils.findRequiredViewAsType(source, R.id.mas_acciones, "field 'plp_masacciones'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_estudiante = null;
    target.txt_mensaje = null;
    target.txt_mensaje_1 = null;
    target.txt_mensaje_2 = null;
    target.txt_mensaje_3 = null;
    target.txt_mensaje_4 = null;
    target.txt_mensaje_5 = null;
    target.imagen = null;
    target.plp_masacciones = null;

    this.target = null;
  }
}
