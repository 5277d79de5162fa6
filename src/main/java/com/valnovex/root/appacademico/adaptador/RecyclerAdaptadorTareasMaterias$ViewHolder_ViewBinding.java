/*
 * Binds the subject name text, the row's LinearLayout and the task-count text of a subject card to
 * the holder's fields, with each id required, and nulls them again in unbind. unbind throws
 * IllegalStateException if it is called again after the target has been cleared.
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

public class RecyclerAdaptadorTareasMaterias$ViewHolder_ViewBinding<T extends RecyclerAdaptadorTareasMaterias.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorTareasMaterias$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.nombre_materias, "field 'txt_materia'", TextView.class);
    target.liner = Utils.findRequiredViewAsType(source, R.id.plp_materia, "field 'liner'", LinearLayout.class);
    target.txt_numero_tareas = Utils.findRequiredViewAsType(source, R.id.numero_tareas, "field 'txt_numero_tareas'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_materia = null;
    target.liner = null;
    target.txt_numero_tareas = null;

    // Clearing target makes any later unbind fail at the null check above.
    this.target = null;
  }
}
