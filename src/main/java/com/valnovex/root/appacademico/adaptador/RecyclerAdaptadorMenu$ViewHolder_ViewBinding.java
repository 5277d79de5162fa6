/*
 * Binds the menu row holder's title text and icon to views found in an inflated row, and clears
 * both on unbind. A second unbind call throws, because the target is already null.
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

public class RecyclerAdaptadorMenu$ViewHolder_ViewBinding<T extends RecyclerAdaptadorMenu.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorMenu$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the row lacks this id or the view is not of the requested type, naming
    // the field in the message.
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo_menu, "field 'txt_titulo'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_menu, "field 'imagen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_titulo = null;
    target.imagen = null;

    this.target = null;
  }
}
