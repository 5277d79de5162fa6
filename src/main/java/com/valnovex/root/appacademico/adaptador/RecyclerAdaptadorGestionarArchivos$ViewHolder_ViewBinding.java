/*
 * Connects the seven view fields of the file-list row holder to views found by id in one inflated
 * card, and releases them. The constructor runs from the holder's ButterKnife.bind call and writes
 * each view into the holder's fields. unbind nulls the same seven fields and then the holder
 * reference, so only the first call succeeds and a later one throws IllegalStateException.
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

public class RecyclerAdaptadorGestionarArchivos$ViewHolder_ViewBinding<T extends RecyclerAdaptadorGestionarArchivos.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorGestionarArchivos$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another class; the
    // quoted field name labels that error.
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.actividad_materia, "field 'txt_materia'", TextView.class);
    target.txt_tipo = Utils.findRequiredViewAsType(source, R.id.actividad_tipo, "field 'txt_tipo'", TextView.class);
    target.plp_archivos = Utils.findRequiredViewAsType(source, R.id.id_archivos, "field 'plp_archivos'", LinearLayout.class);
    target.plp_imagenes = Utils.findRequiredViewAsType(source, R.id.id_imagenes, "field 'plp_imagenes'", LinearLayout.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_datos, "field 'imagen'", ImageView.class);
    target.txt_datos = Utils.findRequiredViewAsType(source, R.id.tipo_archivo, "field 'txt_datos'", TextView.class);
    target.imagens = Utils.findRequiredViewAsType(source, R.id.imagen, "field 'imagens'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_materia = null;
    target.txt_tipo = null;
    target.plp_archivos = null;
    target.plp_imagenes = null;
    target.imagen = null;
    target.txt_datos = null;
    target.imagens = null;

    this.target = null;
  }
}
