/*
 * Looks up every view the evaluation question screen needs inside a source view hierarchy, stores
 * each one in a field of the target activity, and wires seven views to activity methods through
 * ButterKnife. The constructor does all lookups and listener setup at once. unbind later reverses
 * this: it nulls the activity's view fields, removes each click listener and drops the target.
 * Each clickable view is kept in a private field of its own because unbind needs that reference to
 * detach the listener. Call unbind at most once, because a second call throws
 * IllegalStateException.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class EvaluacionDetalleActivity_ViewBinding<T extends EvaluacionDetalleActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value here is how unbind
   * detects that the bindings were already released.
   */
  protected T target;

  /**
   * Each of these seven fields holds one view that received a click listener, from the back button
   * through the video picker, so that unbind can clear its listener. No other method of this class
   * reads them.
   */
  private View view2131296296;

  private View view2131296295;

  private View view2131296407;

  private View view2131296290;

  private View view2131296291;

  private View view2131296292;

  private View view2131296293;

  @UiThread
  public EvaluacionDetalleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each view that needs a listener, so that the view can be cast or
    // attached and then stored for unbind.
    View view;
    target.cronometro = Utils.findRequiredViewAsType(source, R.id.simpleChronometer, "field 'cronometro'", TextView.class);
    // The back button needs both a field and a click handler, so it is fetched untyped first and
    // cast in a separate step.
    view = Utils.findRequiredView(source, R.id.accion_atras, "field 'button' and method 'restar_archivos'");
    target.button = Utils.castView(view, R.id.accion_atras, "field 'button'", Button.class);
    view2131296296 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, so a
    // quick double tap on back calls restar_archivos only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the target captured from the constructor parameter, not this.target.
        // It therefore keeps reaching the activity until unbind removes the listener.
        target.restar_archivos();
      }
    });
    view = Utils.findRequiredView(source, R.id.accion_adelante, "field 'button_adelante' and method 'sumar_archivos'");
    target.button_adelante = Utils.castView(view, R.id.accion_adelante, "field 'button_adelante'", Button.class);
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumar_archivos();
      }
    });
    // These lookups only assign fields and attach no listener. They cover the per-question-type
    // containers, their input and label views, and the image, video and progress views.
    target.txt_pregunta_texto = Utils.findRequiredViewAsType(source, R.id.pregunta_texto, "field 'txt_pregunta_texto'", TextView.class);
    target.txt_dato_numero = Utils.findRequiredViewAsType(source, R.id.descripcion_preguntas, "field 'txt_dato_numero'", TextView.class);
    target.plp_preguntas_seleccion_multiple = Utils.findRequiredViewAsType(source, R.id.cuerpo_preguntas_seleccion_multiple, "field 'plp_preguntas_seleccion_multiple'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_seleccion_multiple, "field 'recyclerView'", RecyclerView.class);
    target.textView_valor = Utils.findRequiredViewAsType(source, R.id.pregunta_valor, "field 'textView_valor'", TextView.class);
    target.plp_pregunta_repuesta_corta = Utils.findRequiredViewAsType(source, R.id.cuerpo_preguntas_respuesta_corta, "field 'plp_pregunta_repuesta_corta'", LinearLayout.class);
    target.edi_pregunta_respuesta_corta = Utils.findRequiredViewAsType(source, R.id.txt_respuesta_corta, "field 'edi_pregunta_respuesta_corta'", EditText.class);
    target.txt_etiqueta_respuesta_corta = Utils.findRequiredViewAsType(source, R.id.etiqueta_respuesta_corta, "field 'txt_etiqueta_respuesta_corta'", TextView.class);
    target.txt_instrucciones = Utils.findRequiredViewAsType(source, R.id.intrucciones, "field 'txt_instrucciones'", TextView.class);
    target.plp_liner_verdader_falso = Utils.findRequiredViewAsType(source, R.id.cuerpo_preguntas_verdadero_falso, "field 'plp_liner_verdader_falso'", LinearLayout.class);
    target.recyclerView_verdadero_falso = Utils.findRequiredViewAsType(source, R.id.recycler_vf, "field 'recyclerView_verdadero_falso'", RecyclerView.class);
    target.recyclerView_simple = Utils.findRequiredViewAsType(source, R.id.recycler_simple, "field 'recyclerView_simple'", RecyclerView.class);
    target.plp_pregunta_repuesta_larga = Utils.findRequiredViewAsType(source, R.id.cuerpo_preguntas_respuesta_larga, "field 'plp_pregunta_repuesta_larga'", LinearLayout.class);
    target.edi_pregunta_respuesta_larga = Utils.findRequiredViewAsType(source, R.id.txt_respuesta_larga, "field 'edi_pregunta_respuesta_larga'", EditText.class);
    target.txt_etiqueta_respuesta_larga = Utils.findRequiredViewAsType(source, R.id.etiqueta_respuesta_larga, "field 'txt_etiqueta_respuesta_larga'", TextView.class);
    target.plp_pregunta_fecha = Utils.findRequiredViewAsType(source, R.id.cuerpo_preguntas_fecha, "field 'plp_pregunta_fecha'", LinearLayout.class);
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.fecha, "field 'txt_fecha'", TextView.class);
    target.plp_pregunta_archivo = Utils.findRequiredViewAsType(source, R.id.cuerpo_preguntas_archivo, "field 'plp_pregunta_archivo'", LinearLayout.class);
    target.plp_pregunta_repuesta_simple = Utils.findRequiredViewAsType(source, R.id.cuerpo_preguntas_respuesta_siemple, "field 'plp_pregunta_repuesta_simple'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imagen_cuestionario, "field 'imageView'", ImageView.class);
    target.plp_imagen = Utils.findRequiredViewAsType(source, R.id.parte_imagen, "field 'plp_imagen'", RelativeLayout.class);
    target.progres2 = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progres2'", ProgressBar.class);
    target.plp_video = Utils.findRequiredViewAsType(source, R.id.parte_video, "field 'plp_video'", RelativeLayout.class);
    target.recyclerViewArchivos = Utils.findRequiredViewAsType(source, R.id.recycler_archivos, "field 'recyclerViewArchivos'", RecyclerView.class);
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.pregunta_texto1, "field 'txt_numero'", TextView.class);
    // The date field and the camera, document, gallery and video controls get only a click handler
    // and no activity field. The stored reference below is the only one kept for them.
    view = Utils.findRequiredView(source, R.id.campo_fecha, "method 'fechas'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fechas();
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
    view = Utils.findRequiredView(source, R.id.abrir_documentos, "method 'showFileChooser'");
    view2131296291 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removes the activity's references to every bound view. After this, any access to these
    // fields in the activity yields null.
    target.cronometro = null;
    target.button = null;
    target.button_adelante = null;
    target.txt_pregunta_texto = null;
    target.txt_dato_numero = null;
    target.plp_preguntas_seleccion_multiple = null;
    target.recyclerView = null;
    target.textView_valor = null;
    target.plp_pregunta_repuesta_corta = null;
    target.edi_pregunta_respuesta_corta = null;
    target.txt_etiqueta_respuesta_corta = null;
    target.txt_instrucciones = null;
    target.plp_liner_verdader_falso = null;
    target.recyclerView_verdadero_falso = null;
    target.recyclerView_simple = null;
    target.plp_pregunta_repuesta_larga = null;
    target.edi_pregunta_respuesta_larga = null;
    target.txt_etiqueta_respuesta_larga = null;
    target.plp_pregunta_fecha = null;
    target.txt_fecha = null;
    target.plp_pregunta_archivo = null;
    target.plp_pregunta_repuesta_simple = null;
    target.imageView = null;
    target.plp_imagen = null;
    target.progres2 = null;
    target.plp_video = null;
    target.recyclerViewArchivos = null;
    target.txt_numero = null;

    // Each stored view is detached from its listener because the anonymous listener holds the
    // target. Otherwise the view would keep the activity reachable after unbinding.
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;

    // Clearing the target makes a repeated unbind call throw instead of silently running twice.
    this.target = null;
  }
}
