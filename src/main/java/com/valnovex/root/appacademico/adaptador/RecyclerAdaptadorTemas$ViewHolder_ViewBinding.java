/*
 * Finds the two colour-swatch TextViews of a theme card and assigns them to the holder, with each
 * id required, and clears both fields on unbind. Note that the field toobar is bound to the view
 * with id primary.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorTemas$ViewHolder_ViewBinding<T extends RecyclerAdaptadorTemas.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorTemas$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.darkPrimary = Utils.findRequiredViewAsType(source, R.id.darkPrimary, "field 'darkPrimary'", TextView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.primary, "field 'toobar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.darkPrimary = null;
    target.toobar = null;

    this.target = null;
  }
}
