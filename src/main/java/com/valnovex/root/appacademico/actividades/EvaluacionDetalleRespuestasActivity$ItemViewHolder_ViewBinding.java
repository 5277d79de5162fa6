/*
 * Fills the seven view fields of the item view holder from one row view and clears them again. The
 * constructor looks up each resource id inside the given source view and casts it to the field's
 * type. Through ButterKnife's required lookup, a missing view or a view of the wrong type fails at
 * bind time, and the error names the field. unbind nulls every field and the stored target so the
 * row views can be released.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class EvaluacionDetalleRespuestasActivity$ItemViewHolder_ViewBinding<T extends EvaluacionDetalleRespuestasActivity.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluacionDetalleRespuestasActivity$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.pregunta_titulo, "field 'txt_titulo'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_pregunta, "field 'imagen'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_preguntas, "field 'cardView'", CardView.class);
    target.imagen_respuesta = Utils.findRequiredViewAsType(source, R.id.imagen_resultado, "field 'imagen_respuesta'", ImageView.class);
    target.imagen_pregunta = Utils.findRequiredViewAsType(source, R.id.imagen_pregunta2, "field 'imagen_pregunta'", ImageView.class);
    target.parte_imagen = Utils.findRequiredViewAsType(source, R.id.parte_imagen, "field 'parte_imagen'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_titulo = null;
    target.imagen = null;
    target.cardView = null;
    target.imagen_respuesta = null;
    target.imagen_pregunta = null;
    target.parte_imagen = null;
    target.progressBar = null;

    // Clearing target last is what makes the check above detect repeated unbind calls.
    this.target = null;
  }
}
