/*
 * Links a RecyclerAdaptadorPagos row holder to the date and amount text views of its inflated row,
 * and clears them again on unbind.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorPagos$ViewHolder_ViewBinding<T extends RecyclerAdaptadorPagos.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorPagos$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks that ID or the view is not a TextView. The quoted name
    // appears only in that message.
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.pago_fecha, "field 'txt_fecha'", TextView.class);
    target.txt_valor = Utils.findRequiredViewAsType(source, R.id.pago_valor, "field 'txt_valor'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_fecha = null;
    target.txt_valor = null;

    this.target = null;
  }
}
