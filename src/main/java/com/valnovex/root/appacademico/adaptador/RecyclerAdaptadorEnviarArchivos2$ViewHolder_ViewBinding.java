/*
 * Looks up each view of a RecyclerAdaptadorEnviarArchivos2.ViewHolder card by resource id and
 * stores it in the holder's fields. unbind later nulls those fields. The constructor fills
 * everything at once, and unbind can run only once, because it clears target and a second call
 * throws IllegalStateException.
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

public class RecyclerAdaptadorEnviarArchivos2$ViewHolder_ViewBinding<T extends RecyclerAdaptadorEnviarArchivos2.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public RecyclerAdaptadorEnviarArchivos2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if source has no view with
    // that id or the view is not of the given class.
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.actividad_materia, "field 'txt_materia'", TextView.class);
    target.txt_tipo = Utils.findRequiredViewAsType(source, R.id.actividad_tipo, "field 'txt_tipo'", TextView.class);
    target.plp_archivos = Utils.findRequiredViewAsType(source, R.id.id_archivos, "field 'plp_archivos'", LinearLayout.class);
    target.plp_imagenes = Utils.findRequiredViewAsType(source, R.id.id_imagenes, "field 'plp_imagenes'", LinearLayout.class);
    // The field imagen takes the view with id imagen_datos, and imagen_datos takes the view with
    // id imagen, matching the holder's @BindView annotations.
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_datos, "field 'imagen'", ImageView.class);
    target.imagen_datos = Utils.findRequiredViewAsType(source, R.id.imagen, "field 'imagen_datos'", ImageView.class);
    target.txt_datos = Utils.findRequiredViewAsType(source, R.id.tipo_archivo, "field 'txt_datos'", TextView.class);
    target.plp_eliminar = Utils.findRequiredViewAsType(source, R.id.quitar_archivo, "field 'plp_eliminar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_materia = null;
    target.txt_tipo = null;
    target.plp_archivos = null;
    target.plp_imagenes = null;
    target.imagen = null;
    target.imagen_datos = null;
    target.txt_datos = null;
    target.plp_eliminar = null;

    this.target = null;
  }
}
