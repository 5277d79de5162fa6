/*
 * Connects the eighteen view fields of the absence-detail row holder to views found by id inside
 * one inflated card, and later releases them. The constructor runs when the holder calls
 * ButterKnife.bind. It looks each id up under the row view and writes the result straight into the
 * holder's fields, so those fields must stay non-private. unbind sets each of the same fields back
 * to null and drops the holder reference, so it works once and a second call throws.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

/**
 * Typed on the holder class so the field writes below reach its members directly; a subclass of
 * that holder can be bound too.
 */
public class RecyclerAdaptadorFaltasMateriadetalle$ViewHolder_ViewBinding<T extends RecyclerAdaptadorFaltasMateriadetalle.ViewHolder> implements Unbinder {
  /**
   * Holds the holder between binding and unbind; null afterwards marks the bindings as released.
   */
  protected T target;

  @UiThread
  public RecyclerAdaptadorFaltasMateriadetalle$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is not of the given
    // class, and the quoted field name labels that error. Every id in this block must therefore
    // exist in the row view passed in.
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.materia_fecha, "field 'txt_fecha'", TextView.class);
    target.txt_quimestre = Utils.findRequiredViewAsType(source, R.id.materia_quimestre, "field 'txt_quimestre'", TextView.class);
    target.txt_parcial = Utils.findRequiredViewAsType(source, R.id.materia_parcial, "field 'txt_parcial'", TextView.class);
    target.plp_faltasj = Utils.findRequiredViewAsType(source, R.id.plp_faltasj, "field 'plp_faltasj'", LinearLayout.class);
    target.plp_faltasi = Utils.findRequiredViewAsType(source, R.id.plp_faltasi, "field 'plp_faltasi'", LinearLayout.class);
    target.plp_atrasos = Utils.findRequiredViewAsType(source, R.id.plp_atrasos, "field 'plp_atrasos'", LinearLayout.class);
    target.plp_fugas = Utils.findRequiredViewAsType(source, R.id.plp_fugas, "field 'plp_fugas'", LinearLayout.class);
    target.plp_otros = Utils.findRequiredViewAsType(source, R.id.plp_otros, "field 'plp_otros'", LinearLayout.class);
    target.txt_nombre_faltasj = Utils.findRequiredViewAsType(source, R.id.materia_faltasj, "field 'txt_nombre_faltasj'", TextView.class);
    target.txt_nombre_faltasi = Utils.findRequiredViewAsType(source, R.id.materia_faltasi, "field 'txt_nombre_faltasi'", TextView.class);
    target.txt_nombre_atrasos = Utils.findRequiredViewAsType(source, R.id.materia_atrasos, "field 'txt_nombre_atrasos'", TextView.class);
    target.txt_nombre_fuga = Utils.findRequiredViewAsType(source, R.id.materia_fugas, "field 'txt_nombre_fuga'", TextView.class);
    target.txt_nombre_otros = Utils.findRequiredViewAsType(source, R.id.materia_otros, "field 'txt_nombre_otros'", TextView.class);
    target.txt_nombre_faltasj_valor = Utils.findRequiredViewAsType(source, R.id.materia_faltasj_valor, "field 'txt_nombre_faltasj_valor'", TextView.class);
    target.txt_nombre_faltasi_valor = Utils.findRequiredViewAsType(source, R.id.materia_faltasi_valor, "field 'txt_nombre_faltasi_valor'", TextView.class);
    target.txt_nombre_atrasos_valor = Utils.findRequiredViewAsType(source, R.id.materia_atrasos_valor, "field 'txt_nombre_atrasos_valor'", TextView.class);
    target.txt_nombre_fugas_valor = Utils.findRequiredViewAsType(source, R.id.materia_fugas_valor, "field 'txt_nombre_fugas_valor'", TextView.class);
    target.txt_nombre_otros_valor = Utils.findRequiredViewAsType(source, R.id.materia_otros_valor, "field 'txt_nombre_otros_valor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a repeated call fails with this exception instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the card's views be released even while the holder object itself is
    // still referenced.
    target.txt_fecha = null;
    target.txt_quimestre = null;
    target.txt_parcial = null;
    target.plp_faltasj = null;
    target.plp_faltasi = null;
    target.plp_atrasos = null;
    target.plp_fugas = null;
    target.plp_otros = null;
    target.txt_nombre_faltasj = null;
    target.txt_nombre_faltasi = null;
    target.txt_nombre_atrasos = null;
    target.txt_nombre_fuga = null;
    target.txt_nombre_otros = null;
    target.txt_nombre_faltasj_valor = null;
    target.txt_nombre_faltasi_valor = null;
    target.txt_nombre_atrasos_valor = null;
    target.txt_nombre_fugas_valor = null;
    target.txt_nombre_otros_valor = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
