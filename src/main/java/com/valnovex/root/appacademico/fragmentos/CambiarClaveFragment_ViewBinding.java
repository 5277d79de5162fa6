/*
 * Connects the password dialog to its layout. The constructor fills its three text fields from the
 * inflated source and attaches debounced click listeners to the cancel and change buttons, passing
 * the clicked view to cancelar and canmbiarCalve. unbind() nulls the fields and removes both
 * listeners.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class CambiarClaveFragment_ViewBinding<T extends CambiarClaveFragment> implements Unbinder {
  protected T target;

  private View view2131296416;

  private View view2131296399;

  @UiThread
  public CambiarClaveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtclaveanterior = Utils.findRequiredViewAsType(source, R.id.campo_clave_anterior, "field 'txtclaveanterior'", EditText.class);
    target.txtclavenueva = Utils.findRequiredViewAsType(source, R.id.campo_clave_nueva, "field 'txtclavenueva'", EditText.class);
    target.txtclaveconfirmar = Utils.findRequiredViewAsType(source, R.id.campo_clave_confirmar, "field 'txtclaveconfirmar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancelar_cambiar_clave, "method 'cancelar'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cambiar_clave_action, "method 'canmbiarCalve'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canmbiarCalve(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtclaveanterior = null;
    target.txtclavenueva = null;
    target.txtclaveconfirmar = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
