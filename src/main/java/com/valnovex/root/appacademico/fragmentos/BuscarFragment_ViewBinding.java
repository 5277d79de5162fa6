/*
 * Fills the search fragment's two view fields from the inflated source, failing if either id is
 * missing or has the wrong type; unbind() nulls them again.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class BuscarFragment_ViewBinding<T extends BuscarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BuscarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contendor = Utils.findRequiredViewAsType(source, R.id.recycler_filtro, "field 'contendor'", RecyclerView.class);
    target.liner = Utils.findRequiredViewAsType(source, R.id.panel, "field 'liner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contendor = null;
    target.liner = null;
  }
}
