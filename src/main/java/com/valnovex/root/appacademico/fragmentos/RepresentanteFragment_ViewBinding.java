/*
 * Binds twelve TextView fields of a RepresentanteFragment to views of its layout by id, and clears
 * them on unbind. The constructor needs every id to be present and each view to be a TextView.
 * unbind nulls the fields and then the target, and may be called only once.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RepresentanteFragment_ViewBinding<T extends RepresentanteFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  protected T target;

  @UiThread
  public RepresentanteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes this constructor throw with the field
    // named in the message, so a bind that succeeds has set all twelve fields.
    target.txt_cedula = Utils.findRequiredViewAsType(source, R.id.representante_cedula, "field 'txt_cedula'", TextView.class);
    target.txt_nombres = Utils.findRequiredViewAsType(source, R.id.representante_nombres, "field 'txt_nombres'", TextView.class);
    target.txt_apellido = Utils.findRequiredViewAsType(source, R.id.representante_apellido, "field 'txt_apellido'", TextView.class);
    target.txt_calle_principal = Utils.findRequiredViewAsType(source, R.id.representante_calle_principal, "field 'txt_calle_principal'", TextView.class);
    target.txt_calle_secundaria = Utils.findRequiredViewAsType(source, R.id.representante_calle_secundaria, "field 'txt_calle_secundaria'", TextView.class);
    target.txt_numero_casa = Utils.findRequiredViewAsType(source, R.id.representante_numero_casa, "field 'txt_numero_casa'", TextView.class);
    target.txt_parroquia = Utils.findRequiredViewAsType(source, R.id.representante_paroquia, "field 'txt_parroquia'", TextView.class);
    target.txt_telefono = Utils.findRequiredViewAsType(source, R.id.representante_telefono, "field 'txt_telefono'", TextView.class);
    target.txt_prosion = Utils.findRequiredViewAsType(source, R.id.representante_profesion, "field 'txt_prosion'", TextView.class);
    target.txt_parentezco = Utils.findRequiredViewAsType(source, R.id.representante_parentezco, "field 'txt_parentezco'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.representante_email, "field 'txt_email'", TextView.class);
    target.txt_celular = Utils.findRequiredViewAsType(source, R.id.representante_celular, "field 'txt_celular'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound, and the fragment must not touch them
    // after this.
    target.txt_cedula = null;
    target.txt_nombres = null;
    target.txt_apellido = null;
    target.txt_calle_principal = null;
    target.txt_calle_secundaria = null;
    target.txt_numero_casa = null;
    target.txt_parroquia = null;
    target.txt_telefono = null;
    target.txt_prosion = null;
    target.txt_parentezco = null;
    target.txt_email = null;
    target.txt_celular = null;

    this.target = null;
  }
}
