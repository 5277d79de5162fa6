/*
 * Links a RecyclerAdaptadorPagosDetalle row holder to the item and value text views of its
 * inflated row, and clears both on unbind.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorPagosDetalle$ViewHolder_ViewBinding<T extends RecyclerAdaptadorPagosDetalle.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorPagosDetalle$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that ID or the view is not a TextView. The
    // quoted name only labels that error.
    target.txt_item = Utils.findRequiredViewAsType(source, R.id.pago_item, "field 'txt_item'", TextView.class);
    target.txt_valor = Utils.findRequiredViewAsType(source, R.id.pago_valor, "field 'txt_valor'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_item = null;
    target.txt_valor = null;

    this.target = null;
  }
}
