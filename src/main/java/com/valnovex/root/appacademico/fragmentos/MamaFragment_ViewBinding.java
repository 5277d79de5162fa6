/*
 * Wires a MamaFragment's fourteen TextView fields to views of its inflated layout by id, and
 * releases them again. The constructor runs once per bind with the fragment and its root view,
 * looking up each id under source and casting it to TextView. unbind then clears the same fields
 * and the stored target, after which the binding cannot be used again.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class MamaFragment_ViewBinding<T extends MamaFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; a null here means the bindings were already
   * cleared, which unbind checks.
   */
  protected T target;

  @UiThread
  public MamaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is not found under source or
    // the view found is not a TextView, so the layout must contain every one of these ids.
    target.txt_cedula = Utils.findRequiredViewAsType(source, R.id.madre_cedula, "field 'txt_cedula'", TextView.class);
    target.txt_nombres = Utils.findRequiredViewAsType(source, R.id.madre_nombres, "field 'txt_nombres'", TextView.class);
    target.txt_apellido = Utils.findRequiredViewAsType(source, R.id.madre_apellido, "field 'txt_apellido'", TextView.class);
    target.txt_domicilio = Utils.findRequiredViewAsType(source, R.id.madre_domicilio, "field 'txt_domicilio'", TextView.class);
    target.txt_telefono = Utils.findRequiredViewAsType(source, R.id.madre_telefono, "field 'txt_telefono'", TextView.class);
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.madre_titulo, "field 'txt_titulo'", TextView.class);
    target.txt_profesion = Utils.findRequiredViewAsType(source, R.id.madre_profecion, "field 'txt_profesion'", TextView.class);
    target.txt_ocupacion = Utils.findRequiredViewAsType(source, R.id.madre_ocupacion, "field 'txt_ocupacion'", TextView.class);
    target.txt_lugar_trabajo = Utils.findRequiredViewAsType(source, R.id.madre_lugar_trabajo, "field 'txt_lugar_trabajo'", TextView.class);
    target.txt_direccion_trabajo = Utils.findRequiredViewAsType(source, R.id.madre_direccion_trabajo, "field 'txt_direccion_trabajo'", TextView.class);
    target.txt_telefono_trabajo = Utils.findRequiredViewAsType(source, R.id.madre_telefono_trabajo, "field 'txt_telefono_trabajo'", TextView.class);
    target.txt_celular = Utils.findRequiredViewAsType(source, R.id.madre_celular, "field 'txt_celular'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.madre_email, "field 'txt_email'", TextView.class);
    target.txt_nacional = Utils.findRequiredViewAsType(source, R.id.madre_telefono_nacionalidad, "field 'txt_nacional'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after its view hierarchy is gone;
    // any later use of them in MamaFragment meets null.
    target.txt_cedula = null;
    target.txt_nombres = null;
    target.txt_apellido = null;
    target.txt_domicilio = null;
    target.txt_telefono = null;
    target.txt_titulo = null;
    target.txt_profesion = null;
    target.txt_ocupacion = null;
    target.txt_lugar_trabajo = null;
    target.txt_direccion_trabajo = null;
    target.txt_telefono_trabajo = null;
    target.txt_celular = null;
    target.txt_email = null;
    target.txt_nacional = null;

    this.target = null;
  }
}
