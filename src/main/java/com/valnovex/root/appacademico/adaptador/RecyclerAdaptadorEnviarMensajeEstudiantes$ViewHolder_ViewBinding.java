/*
 * Binds the three views of a RecyclerAdaptadorEnviarMensajeEstudiantes.ViewHolder card to its
 * fields by id. unbind nulls them and then the target, so calling it twice throws
 * IllegalStateException.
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

public class RecyclerAdaptadorEnviarMensajeEstudiantes$ViewHolder_ViewBinding<T extends RecyclerAdaptadorEnviarMensajeEstudiantes.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  protected T target;

  @UiThread
  public RecyclerAdaptadorEnviarMensajeEstudiantes$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if source lacks the id or the view is not a TextView.
    target.txt_estudiante = Utils.findRequiredViewAsType(source, R.id.estudiante_nombre, "field 'txt_estudiante'", TextView.class);
    target.txt_eti = Utils.findRequiredViewAsType(source, R.id.estudiante, "field 'txt_eti'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_estudiante, "field 'imagen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_estudiante = null;
    target.txt_eti = null;
    target.imagen = null;

    this.target = null;
  }
}
