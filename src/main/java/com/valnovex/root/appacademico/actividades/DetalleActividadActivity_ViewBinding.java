/*
 * Binds the activity-detail screen's views to thirty-seven fields of a DetalleActividadActivity
 * and routes clicks on ten views to its methods. Three clickable views also fill a field; the
 * other seven only take clicks. Each clickable view is also kept in a View field of this class, so
 * unbind can detach its listener even when the target has no field for it. The constructor must
 * run first and unbind at most once: unbind nulls every bound field, removes the ten listeners and
 * then drops the target.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class DetalleActividadActivity_ViewBinding<T extends DetalleActividadActivity> implements Unbinder {
  /**
   * Held from construction until the end of unbind; a null value is how unbind recognises that it
   * already ran.
   */
  protected T target;

  /**
   * The ten View fields below are only handles for unbind; each one holds a view whose click
   * listener this binder installed.
   */
  private View view2131298619;

  private View view2131298620;

  private View view2131296618;

  private View view2131296291;

  private View view2131296292;

  private View view2131296293;

  private View view2131296290;

  private View view2131296510;

  private View view2131296436;

  private View view2131297473;

  /**
   * Call on the UI thread. Every id below must be in the source hierarchy with a compatible class;
   * otherwise the lookup throws IllegalStateException, and no later view is bound.
   */
  @UiThread
  public DetalleActividadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookups below only assign fields until the first clickable view; a view's class is
    // checked against the field type, so changing a widget in the layout means changing the
    // matching class here.
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_materia_1, "field 'txt_materia'", TextView.class);
    target.txt_insumo = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_insumo_1, "field 'txt_insumo'", TextView.class);
    target.txt_quimestre = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_quimestre_1, "field 'txt_quimestre'", TextView.class);
    target.txt_parcial = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_parcial_1, "field 'txt_parcial'", TextView.class);
    target.txt_tema = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_tema, "field 'txt_tema'", TextView.class);
    target.txt_tipo = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_tipo, "field 'txt_tipo'", TextView.class);
    target.txt_nota = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_nota, "field 'txt_nota'", TextView.class);
    target.txt_fechaenvio = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_fecha_envio_1, "field 'txt_fechaenvio'", TextView.class);
    target.txt_fechaentrega = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_fecha_entrega, "field 'txt_fechaentrega'", TextView.class);
    target.txt_fechaentrega_1 = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_fecha_entrega_1, "field 'txt_fechaentrega_1'", TextView.class);
    target.txt_fecha_max = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_fecha_maxima, "field 'txt_fecha_max'", TextView.class);
    target.plp_fecha_maxima = Utils.findRequiredViewAsType(source, R.id.parte_fecha_maxima, "field 'plp_fecha_maxima'", LinearLayout.class);
    target.txt_tema_1 = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_tema_1, "field 'txt_tema_1'", TextView.class);
    target.txt_tipo_1 = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_tipo_1, "field 'txt_tipo_1'", TextView.class);
    target.txt_archivo_subido = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_archivo_subido, "field 'txt_archivo_subido'", TextView.class);
    target.plp_descarga = Utils.findRequiredViewAsType(source, R.id.archivo_descarga, "field 'plp_descarga'", LinearLayout.class);
    target.plp_archivo = Utils.findRequiredViewAsType(source, R.id.datos_id, "field 'plp_archivo'", LinearLayout.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.wedview_tarea, "field 'web_view'", WebView.class);
    // This view fills plp_cargar_archivo and also triggers cargar_archivo. It is fetched once as a
    // View, cast for the field, and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.parte_detalle_cargar_archivo, "field 'plp_cargar_archivo' and method 'cargar_archivo'");
    target.plp_cargar_archivo = Utils.castView(view, R.id.parte_detalle_cargar_archivo, "field 'plp_cargar_archivo'", LinearLayout.class);
    view2131298619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cargar_archivo();
      }
    });
    target.plp_detalle_tarea = Utils.findRequiredViewAsType(source, R.id.parte_detalle_tarea, "field 'plp_detalle_tarea'", LinearLayout.class);
    target.plp_subir_archivo = Utils.findRequiredViewAsType(source, R.id.parte_subir_archivo, "field 'plp_subir_archivo'", LinearLayout.class);
    // The same pattern pairs plp_cerrar with cerrar_archivo.
    view = Utils.findRequiredView(source, R.id.parte_detalle_cerrar_archivo, "field 'plp_cerrar' and method 'cerrar_archivo'");
    target.plp_cerrar = Utils.castView(view, R.id.parte_detalle_cerrar_archivo, "field 'plp_cerrar'", LinearLayout.class);
    view2131298620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cerrar_archivo();
      }
    });
    // Checked against AppCompatTextView rather than TextView, so the layout must supply that class
    // or a subclass of it.
    target.txt_descargar = Utils.findRequiredViewAsType(source, R.id.detalle_tareas_descargar, "field 'txt_descargar'", AppCompatTextView.class);
    // recyclerView_2, recyclerView and, further down, recyclerView2 are three separate fields
    // bound to three different ids; their similar names make them easy to swap by mistake.
    target.recyclerView_2 = Utils.findRequiredViewAsType(source, R.id.recycler_archivos_e, "field 'recyclerView_2'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_archivos, "field 'recyclerView'", RecyclerView.class);
    target.txt_peso_maximo = Utils.findRequiredViewAsType(source, R.id.peso_maximo, "field 'txt_peso_maximo'", TextView.class);
    target.txt_peso_maximo_1 = Utils.findRequiredViewAsType(source, R.id.peso_maximo_1, "field 'txt_peso_maximo_1'", TextView.class);
    // plp_enviar is both a field and the trigger for tarea, so unbind both nulls it on the target
    // and removes its listener.
    view = Utils.findRequiredView(source, R.id.enviar_tarea, "field 'plp_enviar' and method 'tarea'");
    target.plp_enviar = Utils.castView(view, R.id.enviar_tarea, "field 'plp_enviar'", LinearLayout.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tarea();
      }
    });
    target.imagen_1 = Utils.findRequiredViewAsType(source, R.id.imagen_1, "field 'imagen_1'", ImageView.class);
    target.txt_1 = Utils.findRequiredViewAsType(source, R.id.texto_1, "field 'txt_1'", TextView.class);
    target.plp_principal = Utils.findRequiredViewAsType(source, R.id.plp_parte_principal, "field 'plp_principal'", LinearLayout.class);
    target.txt_observacion = Utils.findRequiredViewAsType(source, R.id.detalle_actividad_observacion, "field 'txt_observacion'", TextView.class);
    target.plp_datos = Utils.findRequiredViewAsType(source, R.id.datos_ob, "field 'plp_datos'", LinearLayout.class);
    target.plp_secundaria = Utils.findRequiredViewAsType(source, R.id.plp_secundaria, "field 'plp_secundaria'", LinearLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_archivos_2, "field 'recyclerView2'", RecyclerView.class);
    target.txt_mensaje_limite = Utils.findRequiredViewAsType(source, R.id.mensaje_limite, "field 'txt_mensaje_limite'", TextView.class);
    target.txt_mensaje_extenciones = Utils.findRequiredViewAsType(source, R.id.mensaje_extenciones, "field 'txt_mensaje_extenciones'", TextView.class);
    // The seven views from here on only take clicks. No field receives them, so the View fields of
    // this class hold the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.abrir_documentos, "method 'showFileChooser'");
    view2131296291 = view;
    // The debounce ignores a repeat click that arrives before the next main-thread pass, so a
    // double tap on the file chooser calls showFileChooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFileChooser();
      }
    });
    view = Utils.findRequiredView(source, R.id.abrir_galeria, "method 'abrirGaleria'");
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abrirGaleria();
      }
    });
    view = Utils.findRequiredView(source, R.id.abrir_video, "method 'abrirGaleriaVideo'");
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abrirGaleriaVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.abrir_camara, "method 'abrir_camara'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abrir_camara();
      }
    });
    view = Utils.findRequiredView(source, R.id.descargar_tarea, "method 'descargar_archivo'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.descargar_archivo();
      }
    });
    view = Utils.findRequiredView(source, R.id.cerrar_d, "method 'cerrar_m'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cerrar_m();
      }
    });
    // The last listener; every one of the ten captures the final target, which is why unbind must
    // remove them all.
    view = Utils.findRequiredView(source, R.id.ir_actividad_comentarios, "method 'actividad_comentarios'");
    view2131297473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actividad_comentarios();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, because only it clears these fields
   * and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because this.target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same thirty-seven fields the constructor assigned; a field added to the
    // constructor needs a matching line here, or the target keeps that view after unbind.
    target.txt_materia = null;
    target.txt_insumo = null;
    target.txt_quimestre = null;
    target.txt_parcial = null;
    target.txt_tema = null;
    target.txt_tipo = null;
    target.txt_nota = null;
    target.txt_fechaenvio = null;
    target.txt_fechaentrega = null;
    target.txt_fechaentrega_1 = null;
    target.txt_fecha_max = null;
    target.plp_fecha_maxima = null;
    target.txt_tema_1 = null;
    target.txt_tipo_1 = null;
    target.txt_archivo_subido = null;
    target.plp_descarga = null;
    target.plp_archivo = null;
    target.web_view = null;
    target.plp_cargar_archivo = null;
    target.plp_detalle_tarea = null;
    target.plp_subir_archivo = null;
    target.plp_cerrar = null;
    target.txt_descargar = null;
    target.recyclerView_2 = null;
    target.recyclerView = null;
    target.txt_peso_maximo = null;
    target.txt_peso_maximo_1 = null;
    target.plp_enviar = null;
    target.imagen_1 = null;
    target.txt_1 = null;
    target.plp_principal = null;
    target.txt_observacion = null;
    target.plp_datos = null;
    target.plp_secundaria = null;
    target.recyclerView2 = null;
    target.txt_mensaje_limite = null;
    target.txt_mensaje_extenciones = null;

    // Listeners are removed before each handle is dropped, because a listener left on a view would
    // keep the captured activity reachable.
    view2131298619.setOnClickListener(null);
    view2131298619 = null;
    view2131298620.setOnClickListener(null);
    view2131298620 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;

    // Cleared last, so that the guard above rejects any further call.
    this.target = null;
  }
}
