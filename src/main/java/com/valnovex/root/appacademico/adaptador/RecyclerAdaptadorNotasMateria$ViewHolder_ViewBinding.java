/*
 * Binds the grade card holder's subject, teacher, grade, selection marker, both clickable sections
 * and the "no grade" text to views found in an inflated card. Unbind nulls all seven fields and
 * then the target, and throws if called again.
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

public class RecyclerAdaptadorNotasMateria$ViewHolder_ViewBinding<T extends RecyclerAdaptadorNotasMateria.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorNotasMateria$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.nota_materia_nombre, "field 'txt_materia'", TextView.class);
    target.txt_docente = Utils.findRequiredViewAsType(source, R.id.nota_materia_docente, "field 'txt_docente'", TextView.class);
    target.txt_nota = Utils.findRequiredViewAsType(source, R.id.nota_materia_nota, "field 'txt_nota'", TextView.class);
    // Each lookup throws if the card lacks the id or the view has another type, naming the field
    // in the message.
    target.txt_select = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'txt_select'", TextView.class);
    // The field named relativeLayout is bound to a LinearLayout, matching its declared type in the
    // holder.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.id_materia, "field 'relativeLayout'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parte_3, "field 'linearLayout'", LinearLayout.class);
    target.texto = Utils.findRequiredViewAsType(source, R.id.nota_no_tiene, "field 'texto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_materia = null;
    target.txt_docente = null;
    target.txt_nota = null;
    target.txt_select = null;
    target.relativeLayout = null;
    target.linearLayout = null;
    target.texto = null;

    this.target = null;
  }
}
