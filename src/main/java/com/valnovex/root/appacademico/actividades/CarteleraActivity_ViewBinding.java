/*
 * Binds CarteleraActivity's single list view by id when constructed and clears it on unbind. The
 * required lookup throws if the layout has no such id or the view is not a RecyclerView.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class CarteleraActivity_ViewBinding<T extends CarteleraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarteleraActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_cartelera = Utils.findRequiredViewAsType(source, R.id.recycler_cartelera, "field 'recycler_cartelera'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_cartelera = null;

    this.target = null;
  }
}
