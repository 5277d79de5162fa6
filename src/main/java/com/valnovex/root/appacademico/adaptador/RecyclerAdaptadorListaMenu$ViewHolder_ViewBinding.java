/*
 * Binds the list-menu row holder's name text and selection icon to views found in an inflated row,
 * and clears them on unbind. Unbind nulls both fields and then the target, so calling it a second
 * time throws.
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

public class RecyclerAdaptadorListaMenu$ViewHolder_ViewBinding<T extends RecyclerAdaptadorListaMenu.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorListaMenu$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view has another
    // type; the quoted field name goes into that error message.
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.nombre, "field 'txt_nombre'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.select_lista, "field 'imagen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_nombre = null;
    target.imagen = null;

    this.target = null;
  }
}
