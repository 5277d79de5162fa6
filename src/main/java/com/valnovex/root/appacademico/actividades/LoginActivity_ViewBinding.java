/*
 * Binds a LoginActivity to its layout. Eleven activity fields (edit, text, image and layout views)
 * receive required views from source. Four more views get debouncing click listeners that forward
 * to recuperar_clave, cambiartipoModal, login and botonAtras. Those four views are kept in private
 * fields so that unbind can later detach their listeners. unbind nulls the activity fields,
 * removes the listeners and clears the target, so it can run only once per binding.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. The null check in unbind uses it to detect that
   * the binding is already spent.
   */
  protected T target;

  /**
   * Each of these four view fields exists only so unbind can reach the view and remove its click
   * listener.
   */
  private View view2131296410;

  private View view2131296412;

  private View view2131296390;

  private View view2131296375;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If any id is missing from source or has the wrong view type, the lookup throws with the
    // quoted field description. Binding therefore fails as a whole rather than leaving some fields
    // null.
    target.txtUsuario = Utils.findRequiredViewAsType(source, R.id.login_usuario, "field 'txtUsuario'", EditText.class);
    target.txtClave = Utils.findRequiredViewAsType(source, R.id.login_clave, "field 'txtClave'", EditText.class);
    target.txttipousuario = Utils.findRequiredViewAsType(source, R.id.tipo_usuario, "field 'txttipousuario'", TextView.class);
    target.txttitulo = Utils.findRequiredViewAsType(source, R.id.texto_titulo_unidad, "field 'txttitulo'", TextView.class);
    target.imgEmpresa = Utils.findRequiredViewAsType(source, R.id.icono_empresa, "field 'imgEmpresa'", ImageView.class);
    target.txtciudad = Utils.findRequiredViewAsType(source, R.id.empresa_ciudad, "field 'txtciudad'", TextView.class);
    target.txttelefono = Utils.findRequiredViewAsType(source, R.id.empresa_telefono, "field 'txttelefono'", TextView.class);
    target.txtdirecc = Utils.findRequiredViewAsType(source, R.id.empresa_direccion, "field 'txtdirecc'", TextView.class);
    target.lyl_detalle = Utils.findRequiredViewAsType(source, R.id.ver_detalle, "field 'lyl_detalle'", LinearLayout.class);
    target.lyl_login = Utils.findRequiredViewAsType(source, R.id.ver_login, "field 'lyl_login'", LinearLayout.class);
    // This field is typed as a RelativeLayout, unlike the LinearLayout panels above, so the view
    // under that id must be a RelativeLayout.
    target.plp_prioncioal = Utils.findRequiredViewAsType(source, R.id.plp_proncipal, "field 'plp_prioncioal'", RelativeLayout.class);
    // These four views are looked up only to attach handlers; none of them is stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.campo_recuperar_clave, "method 'recuperar_clave'");
    view2131296410 = view;
    // The debouncing listener ignores taps that follow too closely on a handled one, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recuperar_clave();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_tipo, "method 'cambiartipoModal'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiartipoModal();
      }
    });
    // Taps here call login, which is the path that submits the entered credentials held in
    // txtUsuario and txtClave.
    view = Utils.findRequiredView(source, R.id.button_iniciar_session, "method 'login'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.atras_login, "method 'botonAtras'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.botonAtras();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here, before touching the view fields that the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view reference held by the activity, so later access fails fast instead of
    // touching a discarded layout.
    target.txtUsuario = null;
    target.txtClave = null;
    target.txttipousuario = null;
    target.txttitulo = null;
    target.imgEmpresa = null;
    target.txtciudad = null;
    target.txttelefono = null;
    target.txtdirecc = null;
    target.lyl_detalle = null;
    target.lyl_login = null;
    target.plp_prioncioal = null;

    // The order matters: each listener must be removed while the view reference is still set, and
    // only then is the reference cleared.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;

    // Cleared last, which marks the binding as used for the guard at the top of this method.
    this.target = null;
  }
}
