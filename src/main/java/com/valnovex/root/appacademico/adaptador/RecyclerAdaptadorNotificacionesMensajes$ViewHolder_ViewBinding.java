/*
 * Links a RecyclerAdaptadorNotificacionesMensajes row holder to the two text views of its inflated
 * row, and breaks that link again on unbind. The holder's ButterKnife.bind call creates it for
 * each new row.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorNotificacionesMensajes$ViewHolder_ViewBinding<T extends RecyclerAdaptadorNotificacionesMensajes.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorNotificacionesMensajes$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks that ID or the view is not a TextView. The quoted field
    // name is used only in that error message.
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.mensaje_numero, "field 'txt_numero'", TextView.class);
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.mensaje_titulo, "field 'txt_titulo'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_numero = null;
    target.txt_titulo = null;

    this.target = null;
  }
}
