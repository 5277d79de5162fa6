/*
 * Assigns EvalacionesActivity's annotated fields from the given layout and sends clicks on plp_1,
 * plp_2 and plp_3 to datos_prueba, datos_prueba2 and datos_prueba3. The constructor needs a source
 * that already holds these views. unbind clears every field and listener it set, and a second
 * unbind throws IllegalStateException because target is then null.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class EvalacionesActivity_ViewBinding<T extends EvalacionesActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View plp1View;

  private View plp2View;

  private View plp3View;

  @UiThread
  public EvalacionesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from source or holds
    // another view type.
    target.plp_estudiante = Utils.findRequiredViewAsType(source, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_cuestionario, "field 'recyclerView'", RecyclerView.class);
    target.ima_1 = Utils.findRequiredViewAsType(source, R.id.ima_1, "field 'ima_1'", ImageView.class);
    target.ima_2 = Utils.findRequiredViewAsType(source, R.id.ima_2, "field 'ima_2'", ImageView.class);
    target.ima_3 = Utils.findRequiredViewAsType(source, R.id.ima_3, "field 'ima_3'", ImageView.class);
    target.plp_liner_vacios = Utils.findRequiredViewAsType(source, R.id.panel_vacio, "field 'plp_liner_vacios'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.plp_1, "method 'datos_prueba'");
    plp1View = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
    // double tap on a tab sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datos_prueba();
      }
    });
    view = Utils.findRequiredView(source, R.id.plp_2, "method 'datos_prueba2'");
    plp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datos_prueba2();
      }
    });
    view = Utils.findRequiredView(source, R.id.plp_3, "method 'datos_prueba3'");
    plp3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datos_prueba3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.recyclerView = null;
    target.ima_1 = null;
    target.ima_2 = null;
    target.ima_3 = null;
    target.plp_liner_vacios = null;

    plp1View.setOnClickListener(null);
    plp1View = null;
    plp2View.setOnClickListener(null);
    plp2View = null;
    plp3View.setOnClickListener(null);
    plp3View = null;

    // Clearing target last makes the guard above reject any later unbind call.
    this.target = null;
  }
}
