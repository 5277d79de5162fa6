/*
 * Links a RecyclerAdaptadorRevisarMensajeEstudiantes row holder to the student name, the student
 * image and the message-count badge of its inflated row, and clears all three on unbind.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorRevisarMensajeEstudiantes$ViewHolder_ViewBinding<T extends RecyclerAdaptadorRevisarMensajeEstudiantes.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorRevisarMensajeEstudiantes$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_estudiante = Utils.findRequiredViewAsType(source, R.id.estudiante_nombre, "field 'txt_estudiante'", TextView.class);
    // Like the two text lookups, this throws if the ID is missing, but here the view must be an
    // ImageView. The quoted field name feeds only that message.
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_estudiante, "field 'imagen'", ImageView.class);
    target.txt_notificacion_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_notificacion, "field 'txt_notificacion_mensaje'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_estudiante = null;
    target.imagen = null;
    target.txt_notificacion_mensaje = null;

    this.target = null;
  }
}
