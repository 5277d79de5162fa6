/*
 * Connects the five view fields of a true/false question row holder to views in the row layout and
 * disconnects them again, as ButterKnife's Unbinder. The constructor looks up each view by id and
 * casts it to the field's type. A layout that lacks one of these ids, or holds a different view
 * type there, fails while the holder is being built. unbind clears every field and may run only
 * once.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorPreguntasVerdaderoFalso$ViewHolder_ViewBinding<T extends AdaptadorPreguntasVerdaderoFalso.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected and rejected.
   */
  protected T target;

  @UiThread
  public AdaptadorPreguntasVerdaderoFalso$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_pregunta = Utils.findRequiredViewAsType(source, R.id.pregunta_titulo, "field 'txt_pregunta'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_pregunta, "field 'imagen'", ImageView.class);
    target.imagen_pregunta = Utils.findRequiredViewAsType(source, R.id.imagen_pregunta2, "field 'imagen_pregunta'", ImageView.class);
    target.parte_imagen = Utils.findRequiredViewAsType(source, R.id.parte_imagen, "field 'parte_imagen'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_pregunta = null;
    target.imagen = null;
    target.imagen_pregunta = null;
    target.parte_imagen = null;
    target.progressBar = null;

    this.target = null;
  }
}
