/*
 * Attaches the views of an ArchivosActivity layout to the activity's fields and wires five views
 * to click handlers on it. The constructor resolves each id against the root view, stores typed
 * references on the target, and installs debounced listeners that forward clicks to the target's
 * methods. Each clickable view is also kept here, which lets unbind() detach its listener, null
 * the target's fields, and drop the target. The binding is single use: after unbind() it cannot be
 * cleared again.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class ArchivosActivity_ViewBinding<T extends ArchivosActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; unbind() relies on this to detect a repeat
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind() can reach this view again and clear its click listener; the other view
   * fields follow the same pattern.
   */
  private View view2131298662;

  private View view2131296437;

  private View view2131298659;

  private View view2131298760;

  private View view2131298850;

  /**
   * Requires the UI thread. Each required lookup throws if its id is absent or the view's class
   * does not match, so every bound id must exist in source.
   */
  @UiThread
  public ArchivosActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.web_view = Utils.findRequiredViewAsType(source, R.id.wedview_archivo, "field 'web_view'", WebView.class);
    target.txt_archivo_nombre = Utils.findRequiredViewAsType(source, R.id.archivo_nombre, "field 'txt_archivo_nombre'", TextView.class);
    target.plp_numero = Utils.findRequiredViewAsType(source, R.id.plp_numero, "field 'plp_numero'", LinearLayout.class);
    target.txt_dato_numero = Utils.findRequiredViewAsType(source, R.id.dato_numero, "field 'txt_dato_numero'", TextView.class);
    // Lookup and cast are split because the same view feeds both the plp_descargar field and the
    // descargar_archivo click.
    view = Utils.findRequiredView(source, R.id.plp_descargar, "field 'plp_descargar' and method 'descargar_archivo'");
    target.plp_descargar = Utils.castView(view, R.id.plp_descargar, "field 'plp_descargar'", LinearLayout.class);
    view2131298662 = view;
    // The debounced listener holds the final target until unbind() replaces it with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.descargar_archivo();
      }
    });
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen, "field 'imagen'", ImageView.class);
    target.plp_archivos = Utils.findRequiredViewAsType(source, R.id.parte_archivos, "field 'plp_archivos'", LinearLayout.class);
    target.txtProgressPercent = Utils.findRequiredViewAsType(source, R.id.txtProgressPercent, "field 'txtProgressPercent'", TextView.class);
    // The progressBar id fills the field barraDescarga here.
    target.barraDescarga = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'barraDescarga'", ProgressBar.class);
    target.plp_senial_descargar = Utils.findRequiredViewAsType(source, R.id.descargando_senial, "field 'plp_senial_descargar'", LinearLayout.class);
    target.plp_abrir = Utils.findRequiredViewAsType(source, R.id.plp_abrir, "field 'plp_abrir'", LinearLayout.class);
    target.plp_mensaje = Utils.findRequiredViewAsType(source, R.id.id_mensaje, "field 'plp_mensaje'", LinearLayout.class);
    // Only a click is bound for cerrar_mensaje, so no target field is set.
    view = Utils.findRequiredView(source, R.id.cerrar_mensaje, "method 'cerrar_mensaje'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cerrar_mensaje();
      }
    });
    view = Utils.findRequiredView(source, R.id.plp_compartir, "method 'descargar_compartir'");
    view2131298659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.descargar_compartir();
      }
    });
    view = Utils.findRequiredView(source, R.id.restar_archivo, "method 'restar_archivos'");
    view2131298760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restar_archivos();
      }
    });
    view = Utils.findRequiredView(source, R.id.sumar_archivo, "method 'sumar_archivos'");
    view2131298850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumar_archivos();
      }
    });
  }

  /**
   * Throws IllegalStateException when called after a previous unbind().
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is reset, so the activity stops referencing the views.
    target.web_view = null;
    target.txt_archivo_nombre = null;
    target.plp_numero = null;
    target.txt_dato_numero = null;
    target.plp_descargar = null;
    target.imagen = null;
    target.plp_archivos = null;
    target.txtProgressPercent = null;
    target.barraDescarga = null;
    target.plp_senial_descargar = null;
    target.plp_abrir = null;
    target.plp_mensaje = null;

    // Detaching the listeners releases the captured target from each clickable view.
    view2131298662.setOnClickListener(null);
    view2131298662 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131298659.setOnClickListener(null);
    view2131298659 = null;
    view2131298760.setOnClickListener(null);
    view2131298760 = null;
    view2131298850.setOnClickListener(null);
    view2131298850 = null;

    // Done last so a later call fails the null check instead of running again.
    this.target = null;
  }
}
