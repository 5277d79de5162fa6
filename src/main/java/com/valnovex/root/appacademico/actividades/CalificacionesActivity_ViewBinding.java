/*
 * Binds the grades screen's views to fields of a CalificacionesActivity and sends clicks on five
 * of those views to its methods. The constructor looks up each view in the source hierarchy and
 * stores it on the target. For each clickable view it also keeps its own reference, so that unbind
 * can detach the listener later. Call unbind once, after the constructor: it nulls the fourteen
 * view fields, removes the five listeners and drops the target, and a second call throws.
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

/**
 * T is generic so one binder also serves subclasses of the activity. Every field it writes is set
 * directly on the target, so none of them can be private.
 */
public class CalificacionesActivity_ViewBinding<T extends CalificacionesActivity> implements Unbinder {
  /**
   * Stays non-null until unbind finishes; unbind relies on that to detect a repeated call.
   */
  protected T target;

  /**
   * This and the other four View fields below exist only so unbind can reach the same views and
   * clear their click listeners.
   */
  private View view2131296357;

  private View view2131296412;

  private View view2131296409;

  private View view2131296408;

  private View view2131296400;

  /**
   * Runs on the UI thread. A missing id, or a view of the wrong class, makes the lookup throw
   * IllegalStateException whose message quotes the description string, so the layout must contain
   * every view named here.
   */
  @UiThread
  public CalificacionesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view both fills a field and takes clicks, so it is fetched once as a plain View and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    view2131296357 = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the next main-thread pass, so a quick double tap reaches the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, so the view keeps the activity reachable until
        // unbind clears the listener.
        target.createMultipleListDialogEstudiante();
      }
    });
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.alumno_nombre, "field 'txt_nombre'", TextView.class);
    target.ficha_anio = Utils.findRequiredViewAsType(source, R.id.ficha_anio, "field 'ficha_anio'", TextView.class);
    target.txt_periodo = Utils.findRequiredViewAsType(source, R.id.periodo_periodo, "field 'txt_periodo'", TextView.class);
    target.txt_parcial = Utils.findRequiredViewAsType(source, R.id.parcial_parcial, "field 'txt_parcial'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_notas_parcial, "field 'recycler'", RecyclerView.class);
    target.txt_seccion = Utils.findRequiredViewAsType(source, R.id.notas_anio_seccion, "field 'txt_seccion'", TextView.class);
    target.txt_paralelo = Utils.findRequiredViewAsType(source, R.id.notas_anio_paralelo, "field 'txt_paralelo'", TextView.class);
    target.txt_curso = Utils.findRequiredViewAsType(source, R.id.notas_anio_curso, "field 'txt_curso'", TextView.class);
    target.mensajeNopresentarNotas = Utils.findRequiredViewAsType(source, R.id.mensaje_no_presentar_notas, "field 'mensajeNopresentarNotas'", TextView.class);
    target.txt_tipo_calificacion = Utils.findRequiredViewAsType(source, R.id.nombre_tipo, "field 'txt_tipo_calificacion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.campo_tipo, "field 'plp_campo_anio' and method 'cambiartipoModal'");
    target.plp_campo_anio = Utils.castView(view, R.id.campo_tipo, "field 'plp_campo_anio'", LinearLayout.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiartipoModal();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_periodo, "field 'plp_campo_periodo' and method 'cambiarPeriodo'");
    target.plp_campo_periodo = Utils.castView(view, R.id.campo_periodo, "field 'plp_campo_periodo'", LinearLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiarPeriodo();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_parcial, "field 'plp_campo_parcial' and method 'cambiarParcial'");
    target.plp_campo_parcial = Utils.castView(view, R.id.campo_parcial, "field 'plp_campo_parcial'", LinearLayout.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiarParcial();
      }
    });
    // This view only takes clicks and no field receives it, so unbind nulls nothing on the target
    // for it and only removes its listener.
    view = Utils.findRequiredView(source, R.id.cambiar_tipo_calificacion, "method 'abrir_menu'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abrir_menu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null at its end, so a second call fails here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plp_estudiante = null;
    target.txt_nombre = null;
    target.ficha_anio = null;
    target.txt_periodo = null;
    target.txt_parcial = null;
    target.recycler = null;
    target.txt_seccion = null;
    target.txt_paralelo = null;
    target.txt_curso = null;
    target.mensajeNopresentarNotas = null;
    target.txt_tipo_calificacion = null;
    target.plp_campo_anio = null;
    target.plp_campo_periodo = null;
    target.plp_campo_parcial = null;

    // Each anonymous listener holds the target, so a listener left on a view would keep the
    // activity alive after unbind.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;

    this.target = null;
  }
}
