/*
 * Connects DatosFragment's annotated fields to views in an inflated layout and wires the three
 * radio buttons to the fragment's panel-switching methods. The constructor finds each view by id
 * in the source view, casts it to the field's type and writes it straight into the target's
 * fields, so those fields cannot be private. Each radio button gets a debounced click listener
 * that calls radioNacimiento, radioMedico or radioDomicilio. unbind reverses all of this and may
 * be called only once.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

/**
 * Generic on T so the same binding also serves subclasses of DatosFragment. target is the fragment
 * being bound and becomes null after unbind.
 */
public class DatosFragment_ViewBinding<T extends DatosFragment> implements Unbinder {
  protected T target;

  /**
   * References to the three radio button views, kept so that unbind can detach their click
   * listeners.
   */
  private View view2131298705;

  private View view2131298704;

  private View view2131298703;

  /**
   * Must run on the UI thread because it touches views. If a required view is missing or has the
   * wrong class, the lookup throws, and the quoted field description names the failing field.
   */
  @UiThread
  public DatosFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each radio button, which is first found as a plain View so the same instance can
    // be cast to RadioButton and also given a listener.
    View view;
    target.plp_domicilio = Utils.findRequiredViewAsType(source, R.id.info_domicilio, "field 'plp_domicilio'", LinearLayout.class);
    target.plp_infoMedica = Utils.findRequiredViewAsType(source, R.id.info_medica, "field 'plp_infoMedica'", LinearLayout.class);
    target.plp_infoNacimiento = Utils.findRequiredViewAsType(source, R.id.info_nacimiento, "field 'plp_infoNacimiento'", LinearLayout.class);
    // Each id here mirrors the @BindView annotation on the same field in DatosFragment. Changing
    // one without the other binds a different view to the field.
    target.txt_codigo = Utils.findRequiredViewAsType(source, R.id.estudiante_codigo, "field 'txt_codigo'", TextView.class);
    target.txt_matricula = Utils.findRequiredViewAsType(source, R.id.estudiante_matricula, "field 'txt_matricula'", TextView.class);
    target.txt_folio = Utils.findRequiredViewAsType(source, R.id.estudiante_folio, "field 'txt_folio'", TextView.class);
    target.txt_curso = Utils.findRequiredViewAsType(source, R.id.estudiante_curso, "field 'txt_curso'", TextView.class);
    target.txt_apellidos = Utils.findRequiredViewAsType(source, R.id.estudiante_apellidos, "field 'txt_apellidos'", TextView.class);
    target.txt_nombres = Utils.findRequiredViewAsType(source, R.id.estudiante_nombres, "field 'txt_nombres'", TextView.class);
    target.txt_cedula = Utils.findRequiredViewAsType(source, R.id.estudiante_cedula, "field 'txt_cedula'", TextView.class);
    target.txt_emial = Utils.findRequiredViewAsType(source, R.id.estudiante_email, "field 'txt_emial'", TextView.class);
    target.txt_militar = Utils.findRequiredViewAsType(source, R.id.estudiante_militar, "field 'txt_militar'", TextView.class);
    target.txt_fecha_nacimeinto = Utils.findRequiredViewAsType(source, R.id.estudiante_fecha_nacimiento, "field 'txt_fecha_nacimeinto'", TextView.class);
    target.txt_provincia = Utils.findRequiredViewAsType(source, R.id.estudiante_provincia, "field 'txt_provincia'", TextView.class);
    target.txt_ciudad = Utils.findRequiredViewAsType(source, R.id.estudiante_ciudad, "field 'txt_ciudad'", TextView.class);
    target.txt_nacionalidad = Utils.findRequiredViewAsType(source, R.id.estudiante_nacionalidad, "field 'txt_nacionalidad'", TextView.class);
    target.txt_tipo_sangre = Utils.findRequiredViewAsType(source, R.id.estudiante_tipo_sangre, "field 'txt_tipo_sangre'", TextView.class);
    target.txt_discapacidad = Utils.findRequiredViewAsType(source, R.id.estudiante_discapacidad, "field 'txt_discapacidad'", TextView.class);
    target.txt_telefono = Utils.findRequiredViewAsType(source, R.id.estudiante_telefono, "field 'txt_telefono'", TextView.class);
    target.txt_alergias = Utils.findRequiredViewAsType(source, R.id.estudiante_alergias, "field 'txt_alergias'", TextView.class);
    target.txt_asistencia_medica = Utils.findRequiredViewAsType(source, R.id.estudiante_asistencia_medica, "field 'txt_asistencia_medica'", TextView.class);
    target.txt_estuduante_domicilio_provincia = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_provincia, "field 'txt_estuduante_domicilio_provincia'", TextView.class);
    target.txt_estuduante_domicilio_canton = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_canton, "field 'txt_estuduante_domicilio_canton'", TextView.class);
    target.txt_estuduante_domicilio_parroquia = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_parroquia, "field 'txt_estuduante_domicilio_parroquia'", TextView.class);
    target.txt_estuduante_domicilio_calle_principal = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_calle_proncipal, "field 'txt_estuduante_domicilio_calle_principal'", TextView.class);
    target.txt_estuduante_domicilio_calle_secundaria = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_calle_secundaria, "field 'txt_estuduante_domicilio_calle_secundaria'", TextView.class);
    target.txt_estuduante_domicilio_teledono = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_telefono, "field 'txt_estuduante_domicilio_teledono'", TextView.class);
    target.txt_estuduante_domicilio_numero_casa = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_numero_casa, "field 'txt_estuduante_domicilio_numero_casa'", TextView.class);
    target.txt_estuduante_domicilio_vive_con = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_vive_con, "field 'txt_estuduante_domicilio_vive_con'", TextView.class);
    target.txt_estuduante_domicilio_celular = Utils.findRequiredViewAsType(source, R.id.estudiante_domicilio_celular, "field 'txt_estuduante_domicilio_celular'", TextView.class);
    // The description names both the field and the method, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.radio_nacimiento, "field 'radio' and method 'radioNacimiento'");
    target.radio = Utils.castView(view, R.id.radio_nacimiento, "field 'radio'", RadioButton.class);
    // Stored so that unbind can remove this listener later.
    view2131298705 = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as a final parameter, so the listener calls the fragment that was
        // bound.
        target.radioNacimiento();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_medico, "field 'radioMedido' and method 'radioMedico'");
    target.radioMedido = Utils.castView(view, R.id.radio_medico, "field 'radioMedido'", RadioButton.class);
    view2131298704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioMedico();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_domicilio, "field 'radioDomicilio' and method 'radioDomicilio'");
    target.radioDomicilio = Utils.castView(view, R.id.radio_domicilio, "field 'radioDomicilio'", RadioButton.class);
    view2131298703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioDomicilio();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets this.target be checked here and then cleared at the end.
    T target = this.target;
    // A second unbind throws, because the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views from the destroyed layout.
    target.plp_domicilio = null;
    target.plp_infoMedica = null;
    target.plp_infoNacimiento = null;
    target.txt_codigo = null;
    target.txt_matricula = null;
    target.txt_folio = null;
    target.txt_curso = null;
    target.txt_apellidos = null;
    target.txt_nombres = null;
    target.txt_cedula = null;
    target.txt_emial = null;
    target.txt_militar = null;
    target.txt_fecha_nacimeinto = null;
    target.txt_provincia = null;
    target.txt_ciudad = null;
    target.txt_nacionalidad = null;
    target.txt_tipo_sangre = null;
    target.txt_discapacidad = null;
    target.txt_telefono = null;
    target.txt_alergias = null;
    target.txt_asistencia_medica = null;
    target.txt_estuduante_domicilio_provincia = null;
    target.txt_estuduante_domicilio_canton = null;
    target.txt_estuduante_domicilio_parroquia = null;
    target.txt_estuduante_domicilio_calle_principal = null;
    target.txt_estuduante_domicilio_calle_secundaria = null;
    target.txt_estuduante_domicilio_teledono = null;
    target.txt_estuduante_domicilio_numero_casa = null;
    target.txt_estuduante_domicilio_vive_con = null;
    target.txt_estuduante_domicilio_celular = null;
    target.radio = null;
    target.radioMedido = null;
    target.radioDomicilio = null;

    // Listeners are removed before the view references are dropped, so the views can no longer
    // call back into the fragment.
    view2131298705.setOnClickListener(null);
    view2131298705 = null;
    view2131298704.setOnClickListener(null);
    view2131298704 = null;
    view2131298703.setOnClickListener(null);
    view2131298703 = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
