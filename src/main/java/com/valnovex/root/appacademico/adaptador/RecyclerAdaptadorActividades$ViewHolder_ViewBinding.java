/*
 * Connects the four TextView fields of an activity row holder to views found by id in the row
 * layout, and clears them on unbind. The constructor binds all four at once. unbind nulls them and
 * the target, so a second unbind throws.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorActividades$ViewHolder_ViewBinding<T extends RecyclerAdaptadorActividades.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorActividades$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // is not a TextView.
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.actividad_materia, "field 'txt_materia'", TextView.class);
    target.txt_tema = Utils.findRequiredViewAsType(source, R.id.actividad_tema, "field 'txt_tema'", TextView.class);
    target.txt_tipo = Utils.findRequiredViewAsType(source, R.id.actividad_tipo, "field 'txt_tipo'", TextView.class);
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.actividad_fecha, "field 'txt_fecha'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_materia = null;
    target.txt_tema = null;
    target.txt_tipo = null;
    target.txt_fecha = null;

    this.target = null;
  }
}
