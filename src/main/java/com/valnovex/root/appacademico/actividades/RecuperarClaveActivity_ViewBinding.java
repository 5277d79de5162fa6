/*
 * Connects RecuperarClaveActivity to its inflated layout through ButterKnife. The constructor
 * fills txttipousuario and txtUsuario, then routes clicks on button_iniciar_session to login() and
 * clicks on campo_tipo to createMultipleListDialog(). unbind() undoes all of this and may run only
 * once.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecuperarClaveActivity_ViewBinding<T extends RecuperarClaveActivity> implements Unbinder {
  protected T target;

  private View view2131624080;

  private View view2131624213;

  @UiThread
  public RecuperarClaveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or has another view type; the message names the field.
    target.txttipousuario = Utils.findRequiredViewAsType(source, R.id.tipo_usuario, "field 'txttipousuario'", TextView.class);
    target.txtUsuario = Utils.findRequiredViewAsType(source, R.id.login_usuario, "field 'txtUsuario'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_iniciar_session, "method 'login'");
    view2131624213 = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps sends only one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_tipo, "method 'createMultipleListDialog'");
    view2131624080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMultipleListDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txttipousuario = null;
    target.txtUsuario = null;

    // Removing the listeners drops the views' references to the activity.
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624080.setOnClickListener(null);
    view2131624080 = null;

    this.target = null;
  }
}
