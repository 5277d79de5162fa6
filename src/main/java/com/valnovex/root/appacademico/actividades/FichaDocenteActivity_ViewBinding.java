/*
 * Wires FichaDocenteActivity's text view fields to views in its layout and clears them again. The
 * constructor looks up each view id in the given source view and assigns it to the matching field
 * of the target. unbind sets every one of those fields back to null and then drops the target
 * reference. Because of that, a second unbind call fails.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class FichaDocenteActivity_ViewBinding<T extends FichaDocenteActivity> implements Unbinder {
  /**
   * This is the activity whose fields are bound. It holds a value from construction until unbind
   * sets it to null.
   */
  protected T target;

  @UiThread
  public FichaDocenteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not a
    // TextView. The quoted field name is used in that error message.
    target.txt_nombre_docente = Utils.findRequiredViewAsType(source, R.id.docente_nombre, "field 'txt_nombre_docente'", TextView.class);
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.docente_titulo, "field 'txt_titulo'", TextView.class);
    target.txt_metodo = Utils.findRequiredViewAsType(source, R.id.docente_metodo, "field 'txt_metodo'", TextView.class);
    target.txt_cedula = Utils.findRequiredViewAsType(source, R.id.docente_cedula, "field 'txt_cedula'", TextView.class);
    target.txt_libreta = Utils.findRequiredViewAsType(source, R.id.docente_libreta, "field 'txt_libreta'", TextView.class);
    target.txt_observaciones = Utils.findRequiredViewAsType(source, R.id.docente_observaciones, "field 'txt_observaciones'", TextView.class);
    target.txt_activo = Utils.findRequiredViewAsType(source, R.id.docente_activo, "field 'txt_activo'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.docente_email, "field 'txt_email'", TextView.class);
    target.txt_direccion = Utils.findRequiredViewAsType(source, R.id.docente_direccion, "field 'txt_direccion'", TextView.class);
    target.txt_telefono = Utils.findRequiredViewAsType(source, R.id.docente_telefono, "field 'txt_telefono'", TextView.class);
    target.txt_celular = Utils.findRequiredViewAsType(source, R.id.docente_celular, "field 'txt_celular'", TextView.class);
    target.txt_nacimiento = Utils.findRequiredViewAsType(source, R.id.docente_nacimiento, "field 'txt_nacimiento'", TextView.class);
    target.txt_titulos = Utils.findRequiredViewAsType(source, R.id.docente_titulos, "field 'txt_titulos'", TextView.class);
    target.txt_especializacion = Utils.findRequiredViewAsType(source, R.id.docente_especializacion, "field 'txt_especializacion'", TextView.class);
    target.txt_nivel = Utils.findRequiredViewAsType(source, R.id.docente_nivel, "field 'txt_nivel'", TextView.class);
    // The field name and the view id differ here: txt_numero is bound to R.id.docente_afiliciaion.
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.docente_afiliciaion, "field 'txt_numero'", TextView.class);
    target.txt_ingreso_colegio = Utils.findRequiredViewAsType(source, R.id.docente_ingreso_colegio, "field 'txt_ingreso_colegio'", TextView.class);
    target.txt_magisterio = Utils.findRequiredViewAsType(source, R.id.docente_ingreso_magisterio, "field 'txt_magisterio'", TextView.class);
    target.txt_categoria_normal = Utils.findRequiredViewAsType(source, R.id.docente_categoria_normal, "field 'txt_categoria_normal'", TextView.class);
    // This id, R.id.docente_ingreso_economica, fills the txt_categoria_economica field, which does
    // not match the field name.
    target.txt_categoria_economica = Utils.findRequiredViewAsType(source, R.id.docente_ingreso_economica, "field 'txt_categoria_economica'", TextView.class);
    target.txt_otro_trabajo = Utils.findRequiredViewAsType(source, R.id.docente_otro_trabajo, "field 'txt_otro_trabajo'", TextView.class);
    target.txt_trabajo_dobe = Utils.findRequiredViewAsType(source, R.id.docente_trabaja_dobe, "field 'txt_trabajo_dobe'", TextView.class);
    target.txt_ultimo_ascenso = Utils.findRequiredViewAsType(source, R.id.docente_ultimo_ascenso, "field 'txt_ultimo_ascenso'", TextView.class);
    target.txt_proximo_ascenso = Utils.findRequiredViewAsType(source, R.id.docente_proximo_ascenso, "field 'txt_proximo_ascenso'", TextView.class);
    target.txt_numero_numero = Utils.findRequiredViewAsType(source, R.id.docente_numero_numero, "field 'txt_numero_numero'", TextView.class);
  }

  /**
   * Subclasses that override this method must call super, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is reset to null, one for one. Code in the activity that
    // runs after unbind will then find null views.
    target.txt_nombre_docente = null;
    target.txt_titulo = null;
    target.txt_metodo = null;
    target.txt_cedula = null;
    target.txt_libreta = null;
    target.txt_observaciones = null;
    target.txt_activo = null;
    target.txt_email = null;
    target.txt_direccion = null;
    target.txt_telefono = null;
    target.txt_celular = null;
    target.txt_nacimiento = null;
    target.txt_titulos = null;
    target.txt_especializacion = null;
    target.txt_nivel = null;
    target.txt_numero = null;
    target.txt_ingreso_colegio = null;
    target.txt_magisterio = null;
    target.txt_categoria_normal = null;
    target.txt_categoria_economica = null;
    target.txt_otro_trabajo = null;
    target.txt_trabajo_dobe = null;
    target.txt_ultimo_ascenso = null;
    target.txt_proximo_ascenso = null;
    target.txt_numero_numero = null;

    // Clearing the target releases the activity reference and arms the double-unbind check above.
    this.target = null;
  }
}
