/*
 * Wires the views of a NotasParcialActivity layout into the activity's fields and sends clicks on
 * five of those views to its handler methods, then undoes all of it in unbind. The constructor
 * looks up each required view under the source view and casts it when it fills a field. It keeps
 * each clickable view in a private field so unbind can detach its listener. Build one binding per
 * target and call unbind at most once, since a second call throws.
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

public class NotasParcialActivity_ViewBinding<T extends NotasParcialActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null only in unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These five fields hold the views that were given listeners, so unbind can reach them,
   * including the one that has no field on the target.
   */
  private View alumnoClickedView;

  private View campoTipoClickedView;

  private View campoPeriodoClickedView;

  private View campoParcialClickedView;

  private View cambiarTipoClickedView;

  @UiThread
  public NotasParcialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, with a message naming the
    // field and the method. The same view then serves both as the plp_estudiante field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.alumno, "field 'plp_estudiante' and method 'createMultipleListDialogEstudiante'");
    target.plp_estudiante = Utils.castView(view, R.id.alumno, "field 'plp_estudiante'", LinearLayout.class);
    alumnoClickedView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call the handler
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createMultipleListDialogEstudiante();
      }
    });
    // These views are only stored in fields and get no listener, so unbind only sets them back to
    // null.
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
    campoTipoClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cambiartipoModal();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_periodo, "field 'plp_campo_periodo' and method 'cambiarPeriodo'");
    target.plp_campo_periodo = Utils.castView(view, R.id.campo_periodo, "field 'plp_campo_periodo'", LinearLayout.class);
    campoPeriodoClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cambiarPeriodo();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_parcial, "field 'plp_campo_parcial' and method 'cambiarParcial'");
    target.plp_campo_parcial = Utils.castView(view, R.id.campo_parcial, "field 'plp_campo_parcial'", LinearLayout.class);
    campoParcialClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cambiarParcial();
      }
    });
    // This view gets a click handler but fills no field on the target, so only
    // cambiarTipoClickedView keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.cambiar_tipo_calificacion, "method 'abrir_menu'");
    cambiarTipoClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.abrir_menu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of failing later with a NullPointerException on the cleared
    // clicked-view fields.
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

    // Removing each listener drops the anonymous listener, which captures target and would
    // otherwise keep the activity reachable through its views.
    alumnoClickedView.setOnClickListener(null);
    alumnoClickedView = null;
    campoTipoClickedView.setOnClickListener(null);
    campoTipoClickedView = null;
    campoPeriodoClickedView.setOnClickListener(null);
    campoPeriodoClickedView = null;
    campoParcialClickedView.setOnClickListener(null);
    campoParcialClickedView = null;
    cambiarTipoClickedView.setOnClickListener(null);
    cambiarTipoClickedView = null;

    // Cleared last so that the check at the top rejects any later call.
    this.target = null;
  }
}
