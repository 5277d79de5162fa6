/*
 * Connects NotasPeriodoActivity to its layout. The constructor looks up each required view under
 * the given source and stores it in the activity's fields. It also attaches click listeners that
 * forward to the activity's dialog and selector methods. The three clickable views are kept here
 * as well so unbind can remove their listeners later. Construct once on the UI thread, then call
 * unbind at most once; after that the activity's bound view fields are null.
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

public class NotasPeriodoActivity_ViewBinding<T extends NotasPeriodoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that it has already run.
   */
  protected T target;

  private View view2131296357;

  private View view2131296412;

  private View view2131296409;

  @UiThread
  public NotasPeriodoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The alumno view is both the plp_estudiante field and a click target, so it is fetched
    // untyped once and then cast. findRequiredView throws if the id is absent, and the quoted text
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    view2131296357 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread has
    // handled the previous accepted one, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.ficha_anio = Utils.findRequiredViewAsType(source, R.id.ficha_anio, "field 'ficha_anio'", TextView.class);
    target.txt_periodo = Utils.findRequiredViewAsType(source, R.id.periodo_periodo, "field 'txt_periodo'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_notas_periodo, "field 'recycler'", RecyclerView.class);
    target.txt_seccion = Utils.findRequiredViewAsType(source, R.id.notas_anio_seccion, "field 'txt_seccion'", TextView.class);
    target.txt_paralelo = Utils.findRequiredViewAsType(source, R.id.notas_anio_paralelo, "field 'txt_paralelo'", TextView.class);
    target.txt_curso = Utils.findRequiredViewAsType(source, R.id.notas_anio_curso, "field 'txt_curso'", TextView.class);
    target.mensajeNopresentarNotas = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_notas, "field 'mensajeNopresentarNotas'", TextView.class);
    // campo_tipo and campo_periodo are bound only for their clicks, so no activity field receives
    // them; only this class keeps a reference for unbinding.
    view = Utils.findRequiredView(source, R.id.campo_tipo, "method 'cambiartipoModal'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiartipoModal();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_periodo, "method 'cambiarPeriodo'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiarPeriodo();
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
    target.ficha_anio = null;
    target.txt_periodo = null;
    target.recycler = null;
    target.txt_seccion = null;
    target.txt_paralelo = null;
    target.txt_curso = null;
    target.mensajeNopresentarNotas = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // listeners that point back at the activity.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;

    // Clearing target last makes a repeated unbind fail with the IllegalStateException above.
    this.target = null;
  }
}
