/*
 * Connects the attendance fragment to its layout. The constructor looks up seventeen required
 * views in the inflated source and writes them into the fragment's fields. It then attaches
 * debounced click listeners to twelve more views, which call the fragment's subtract, add, exit
 * and accept methods. Each clickable view is also kept in a field of this object so that unbind()
 * can later detach its listener. unbind() may run only once, and after it every bound field of the
 * fragment is null.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AsistenciaFragment_ViewBinding<T extends AsistenciaFragment> implements Unbinder {
  /**
   * Fragment whose fields get filled in; unbind() sets this to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Each of these twelve fields holds one clickable view from the constructor, kept only so
   * unbind() can remove its listener and drop the reference.
   */
  private View view2131298762;

  private View view2131298852;

  private View view2131298763;

  private View view2131298853;

  private View view2131298761;

  private View view2131298851;

  private View view2131298854;

  private View view2131298764;

  private View view2131298765;

  private View view2131298855;

  private View view2131298781;

  private View view2131296304;

  @UiThread
  public AsistenciaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into a dedicated field right away
    // because the next lookup overwrites it.
    View view;
    // Fields are assigned in order, so a failing lookup leaves the earlier fields set and the
    // later ones untouched.
    target.textView_estudiante = Utils.findRequiredViewAsType(source, R.id.nombre_estudiante_asistencia, "field 'textView_estudiante'", TextView.class);
    target.nuemero_horas = Utils.findRequiredViewAsType(source, R.id.numero_horas, "field 'nuemero_horas'", TextView.class);
    target.faltas_justificadas = Utils.findRequiredViewAsType(source, R.id.horas, "field 'faltas_justificadas'", TextView.class);
    target.txt_atrasos = Utils.findRequiredViewAsType(source, R.id.horas_atrasos, "field 'txt_atrasos'", TextView.class);
    target.txt_fugas = Utils.findRequiredViewAsType(source, R.id.horas_fugas, "field 'txt_fugas'", TextView.class);
    target.txt_otros = Utils.findRequiredViewAsType(source, R.id.horas_otros, "field 'txt_otros'", TextView.class);
    target.txt_faltas_injustificadas = Utils.findRequiredViewAsType(source, R.id.horas_faltas, "field 'txt_faltas_injustificadas'", TextView.class);
    target.plp_justificadas = Utils.findRequiredViewAsType(source, R.id.plp_justificadas, "field 'plp_justificadas'", LinearLayout.class);
    target.plp_injustificadas = Utils.findRequiredViewAsType(source, R.id.plp_injustificadas, "field 'plp_injustificadas'", LinearLayout.class);
    target.plp_atrasos = Utils.findRequiredViewAsType(source, R.id.plp_atrasos, "field 'plp_atrasos'", LinearLayout.class);
    target.plp_fugas = Utils.findRequiredViewAsType(source, R.id.plp_fugas, "field 'plp_fugas'", LinearLayout.class);
    target.plp_otros = Utils.findRequiredViewAsType(source, R.id.plp_otros, "field 'plp_otros'", LinearLayout.class);
    target.txt_nombre_otros = Utils.findRequiredViewAsType(source, R.id.nombre_otros, "field 'txt_nombre_otros'", TextView.class);
    target.txt_nombre_fugas = Utils.findRequiredViewAsType(source, R.id.nombre_fugas, "field 'txt_nombre_fugas'", TextView.class);
    target.txt_nombre_atrasos = Utils.findRequiredViewAsType(source, R.id.nombre_atrasos, "field 'txt_nombre_atrasos'", TextView.class);
    target.txt_nombre_injustificadas = Utils.findRequiredViewAsType(source, R.id.nombre_injustificadas, "field 'txt_nombre_injustificadas'", TextView.class);
    target.txt_nombre_justificados = Utils.findRequiredViewAsType(source, R.id.nombre_justificadas, "field 'txt_nombre_justificados'", TextView.class);
    // Clickable views need no type check, so findRequiredView is used; five subtract/add pairs
    // follow, each handler calling a no-argument fragment method and ignoring the clicked view.
    view = Utils.findRequiredView(source, R.id.restar_dias, "method 'restarfaltas_justificadas'");
    view2131298762 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the first one, so a burst of taps delivered together runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restarfaltas_justificadas();
      }
    });
    view = Utils.findRequiredView(source, R.id.sumas_dias, "method 'sumartarfaltas_justificadas'");
    view2131298852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumartarfaltas_justificadas();
      }
    });
    view = Utils.findRequiredView(source, R.id.restar_faltas, "method 'restarfaltas_injust'");
    view2131298763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restarfaltas_injust();
      }
    });
    view = Utils.findRequiredView(source, R.id.sumas_faltas, "method 'sumartarfaltas_injusti'");
    view2131298853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumartarfaltas_injusti();
      }
    });
    view = Utils.findRequiredView(source, R.id.restar_atrasos, "method 'atrasos_restar'");
    view2131298761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.atrasos_restar();
      }
    });
    view = Utils.findRequiredView(source, R.id.sumas_atrasos, "method 'sumar_atrasos'");
    view2131298851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumar_atrasos();
      }
    });
    view = Utils.findRequiredView(source, R.id.sumas_fugas, "method 'sumar_fuga'");
    view2131298854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumar_fuga();
      }
    });
    view = Utils.findRequiredView(source, R.id.restar_fugas, "method 'fuga_restar'");
    view2131298764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fuga_restar();
      }
    });
    view = Utils.findRequiredView(source, R.id.restar_otros, "method 'otros_restar'");
    view2131298765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otros_restar();
      }
    });
    view = Utils.findRequiredView(source, R.id.sumas_otros, "method 'sumar_otros'");
    view2131298855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumar_otros();
      }
    });
    // The exit and accept views are bound like the counters, each with its own field so the
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.salir_asistencia, "method 'salirAsistencia'");
    view2131298781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salirAsistencia();
      }
    });
    view = Utils.findRequiredView(source, R.id.aceptar_asistencia, "method 'aceptarAsistencia'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aceptarAsistencia();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so any later call stops at the guard above.
    this.target = null;

    // From here on the fragment must not use these fields, for example in late callbacks, or it
    // gets a NullPointerException.
    target.textView_estudiante = null;
    target.nuemero_horas = null;
    target.faltas_justificadas = null;
    target.txt_atrasos = null;
    target.txt_fugas = null;
    target.txt_otros = null;
    target.txt_faltas_injustificadas = null;
    target.plp_justificadas = null;
    target.plp_injustificadas = null;
    target.plp_atrasos = null;
    target.plp_fugas = null;
    target.plp_otros = null;
    target.txt_nombre_otros = null;
    target.txt_nombre_fugas = null;
    target.txt_nombre_atrasos = null;
    target.txt_nombre_injustificadas = null;
    target.txt_nombre_justificados = null;

    // Removing each listener stops the view from calling back into the fragment; dropping the
    // reference means this object keeps no view alive.
    view2131298762.setOnClickListener(null);
    view2131298762 = null;
    view2131298852.setOnClickListener(null);
    view2131298852 = null;
    view2131298763.setOnClickListener(null);
    view2131298763 = null;
    view2131298853.setOnClickListener(null);
    view2131298853 = null;
    view2131298761.setOnClickListener(null);
    view2131298761 = null;
    view2131298851.setOnClickListener(null);
    view2131298851 = null;
    view2131298854.setOnClickListener(null);
    view2131298854 = null;
    view2131298764.setOnClickListener(null);
    view2131298764 = null;
    view2131298765.setOnClickListener(null);
    view2131298765 = null;
    view2131298855.setOnClickListener(null);
    view2131298855 = null;
    view2131298781.setOnClickListener(null);
    view2131298781 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
