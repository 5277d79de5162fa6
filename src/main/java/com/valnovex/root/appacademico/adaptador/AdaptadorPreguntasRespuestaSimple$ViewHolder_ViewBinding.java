/*
 * Links an AdaptadorPreguntasRespuestaSimple.ViewHolder to its card layout. The constructor finds
 * five views in the source view (a question text, two image views, the image container and a
 * progress bar) and stores each on the holder. unbind nulls the same five fields and drops the
 * target, so it can succeed only once per binding.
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

public class AdaptadorPreguntasRespuestaSimple$ViewHolder_ViewBinding<T extends AdaptadorPreguntasRespuestaSimple.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorPreguntasRespuestaSimple$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_pregunta = Utils.findRequiredViewAsType(source, R.id.pregunta_titulo, "field 'txt_pregunta'", TextView.class);
    // The ids and fields cross over: id imagen_pregunta fills field imagen, and id
    // imagen_pregunta2 fills field imagen_pregunta.
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_pregunta, "field 'imagen'", ImageView.class);
    target.imagen_pregunta = Utils.findRequiredViewAsType(source, R.id.imagen_pregunta2, "field 'imagen_pregunta'", ImageView.class);
    target.parte_imagen = Utils.findRequiredViewAsType(source, R.id.parte_imagen, "field 'parte_imagen'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_pregunta = null;
    target.imagen = null;
    target.imagen_pregunta = null;
    target.parte_imagen = null;
    target.progressBar = null;

    this.target = null;
  }
}
