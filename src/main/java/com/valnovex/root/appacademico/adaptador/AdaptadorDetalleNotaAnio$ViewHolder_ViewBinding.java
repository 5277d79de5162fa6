/*
 * Locates the name and value text views of a grade-detail row and stores them in an
 * AdaptadorDetalleNotaAnio.ViewHolder. unbind clears them. Each lookup fails fast if the id is
 * missing or not an AppCompatTextView. unbind may run once, after construction.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorDetalleNotaAnio$ViewHolder_ViewBinding<T extends AdaptadorDetalleNotaAnio.ViewHolder>
    implements Unbinder {
  /**
   * Null after unbind, which is how a repeat unbind is detected.
   */
  protected T target;

  @UiThread
  public AdaptadorDetalleNotaAnio$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.detalle_nota_anio_nombre, "field 'txt_nombre'", AppCompatTextView.class);
    target.txt_valor = Utils.findRequiredViewAsType(source, R.id.detalle_nota_anio_valor, "field 'txt_valor'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_nombre = null;
    target.txt_valor = null;

    this.target = null;
  }
}
