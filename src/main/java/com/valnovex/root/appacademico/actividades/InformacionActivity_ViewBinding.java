/*
 * Binds an InformacionActivity to its layout. The constructor finds each required view under
 * source, stores it in the activity's fields, and adds debouncing click listeners that forward
 * taps on three views to createMultipleListDialogEstudiante, nuevas and leidas. Those three views
 * are also kept in private fields so unbind can remove their listeners later. unbind clears the
 * activity's fields and the listeners, then drops the target, so a second unbind throws
 * IllegalStateException.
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

public class InformacionActivity_ViewBinding<T extends InformacionActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity later. It becomes null once unbind has run, and that is
   * what the double-unbind guard tests.
   */
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View view2131296357;

  private View view2131298566;

  private View view2131298565;

  @UiThread
  public InformacionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view has
    // another type, and the quoted text names the field in the message. A layout mismatch
    // therefore fails at bind time instead of leaving a null field.
    target.txt_marca_docentes = Utils.findRequiredViewAsType(source, R.id.marca_docentes, "field 'txt_marca_docentes'", TextView.class);
    target.txt_docentes = Utils.findRequiredViewAsType(source, R.id.docentes, "field 'txt_docentes'", TextView.class);
    target.txt_estudiantes = Utils.findRequiredViewAsType(source, R.id.estudiantes, "field 'txt_estudiantes'", TextView.class);
    target.txt_marca_estudiantes = Utils.findRequiredViewAsType(source, R.id.marca_estudiantes, "field 'txt_marca_estudiantes'", TextView.class);
    // One view fills plp_estudiante and also triggers createMultipleListDialogEstudiante. So it is
    // looked up once, then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    view2131296357 = view;
    // The debouncing listener drops extra taps that arrive right after a handled one, so a double
    // tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.txt_mensaje_no_informacion = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_informacion, "field 'txt_mensaje_no_informacion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_informacion, "field 'recyclerView'", RecyclerView.class);
    target.plp_liner = Utils.findRequiredViewAsType(source, R.id.panel_info, "field 'plp_liner'", LinearLayout.class);
    // This view and the next one are bound only for their click handlers; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.noti_plp_nuevas, "method 'nuevas'");
    view2131298566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nuevas();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_plp_leidas, "method 'leidas'");
    view2131298565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leidas();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, any use of these activity fields fails with a NullPointerException instead of
    // reaching views from a discarded layout.
    target.txt_marca_docentes = null;
    target.txt_docentes = null;
    target.txt_estudiantes = null;
    target.txt_marca_estudiantes = null;
    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.txt_mensaje_no_informacion = null;
    target.recyclerView = null;
    target.plp_liner = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that refers back to the activity.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131298566.setOnClickListener(null);
    view2131298566 = null;
    view2131298565.setOnClickListener(null);
    view2131298565 = null;

    this.target = null;
  }
}
