/*
 * Finds the activity's four views by id, assigns them to its fields and wires the student row's
 * click to the selector dialog. unbind clears the fields and the listener.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AsistenciaEstudianteActivity_ViewBinding<T extends AsistenciaEstudianteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View alumnoViewClickable;

  @UiThread
  public AsistenciaEstudianteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description, naming the field and the method.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    alumnoViewClickable = view;
    // ButterKnife's debouncing listener drops a quick second click, so one tap opens a single
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.txt_mensaje_no_informacion = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_informacion, "field 'txt_mensaje_no_informacion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_informacion, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.txt_mensaje_no_informacion = null;
    target.recyclerView = null;

    // Removing the listener drops the view's reference to the activity.
    alumnoViewClickable.setOnClickListener(null);
    alumnoViewClickable = null;

    this.target = null;
  }
}
