/*
 * Connects MensajesActivity's annotated fields and click methods to the views of its layout
 * through ButterKnife, and undoes it again. The constructor looks up each view in source, assigns
 * it to the matching field on target, and for the alumno, nuevo_mensaje and revisar_mensaje views
 * installs a DebouncingOnClickListener that calls the annotated method. unbind nulls those fields,
 * detaches the three listeners and drops target, so it may run only once.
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

import com.github.clans.fab.FloatingActionMenu;
import com.valnovex.root.appacademico.R;

public class MensajesActivity_ViewBinding<T extends MensajesActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners; these three hold the alumno,
   * nuevo_mensaje and revisar_mensaje views.
   */
  private View view2131296357;

  private View view2131298572;

  private View view2131298773;

  @UiThread
  public MensajesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the plp_estudiante field and the click handler for the student
    // picker.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.txt_mensaje_no_informacion = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_informacion, "field 'txt_mensaje_no_informacion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_informacion, "field 'recyclerView'", RecyclerView.class);
    target.menu_red = Utils.findRequiredViewAsType(source, R.id.menu_red, "field 'menu_red'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.nuevo_mensaje, "method 'enviar_mensaje'");
    view2131298572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enviar_mensaje();
      }
    });
    view = Utils.findRequiredView(source, R.id.revisar_mensaje, "method 'revisar_mensaje'");
    view2131298773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.revisar_mensaje();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.txt_mensaje_no_informacion = null;
    target.recyclerView = null;
    target.menu_red = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131298572.setOnClickListener(null);
    view2131298572 = null;
    view2131298773.setOnClickListener(null);
    view2131298773 = null;

    // Clearing target last is what marks the binding as released for the check above.
    this.target = null;
  }
}
