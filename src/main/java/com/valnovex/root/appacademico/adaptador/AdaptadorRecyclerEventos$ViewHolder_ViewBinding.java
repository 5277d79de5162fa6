/*
 * Connects the four text fields of an event row holder to the title, weekday, day-number and month
 * views of the row layout, and clears them again on unbind. Each lookup needs the id to exist with
 * a TextView there, or the holder cannot be built. After one unbind the target is null, and a
 * second call throws.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorRecyclerEventos$ViewHolder_ViewBinding<T extends AdaptadorRecyclerEventos.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorRecyclerEventos$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_tit_evento = Utils.findRequiredViewAsType(source, R.id.tit_evento, "field 'txt_tit_evento'", TextView.class);
    target.dia = Utils.findRequiredViewAsType(source, R.id.evento_dia, "field 'dia'", TextView.class);
    target.numero = Utils.findRequiredViewAsType(source, R.id.evento_numero, "field 'numero'", TextView.class);
    target.mes = Utils.findRequiredViewAsType(source, R.id.evento_mes, "field 'mes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_tit_evento = null;
    target.dia = null;
    target.numero = null;
    target.mes = null;

    this.target = null;
  }
}
