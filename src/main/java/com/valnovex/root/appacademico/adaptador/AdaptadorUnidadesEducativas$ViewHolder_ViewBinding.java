/*
 * Connects the school row holder's name text, card and logo image fields to views in the row
 * layout by id, and clears them on unbind. Each lookup needs the view to exist with the field's
 * type, so a layout that does not match fails when the holder is built. unbind nulls the three
 * fields and the target, and throws if called again.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorUnidadesEducativas$ViewHolder_ViewBinding<T extends AdaptadorUnidadesEducativas.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorUnidadesEducativas$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textUnidadEducativa = Utils.findRequiredViewAsType(source, R.id.nombre_unidad_educativa, "field 'textUnidadEducativa'", AppCompatTextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card_view_unidades_educativas, "field 'card'", CardView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_unidad, "field 'imagen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textUnidadEducativa = null;
    target.card = null;
    target.imagen = null;

    this.target = null;
  }
}
