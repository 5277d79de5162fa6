/*
 * Attaches PrincipalActivity's company image, message card and message text fields to their layout
 * views by id and type, and unbind sets them back to null. A missing view, or one of the wrong
 * type, makes the constructor fail with the quoted field name in the error. Calling unbind twice
 * throws IllegalStateException because target is already null.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class PrincipalActivity_ViewBinding<T extends PrincipalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrincipalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ImgEmpresa = Utils.findRequiredViewAsType(source, R.id.imageView_empresa, "field 'ImgEmpresa'", ImageView.class);
    target.cardMNensaje = Utils.findRequiredViewAsType(source, R.id.card_view_mensaje_prueba, "field 'cardMNensaje'", CardView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_padre, "field 'txt_mensaje'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ImgEmpresa = null;
    target.cardMNensaje = null;
    target.txt_mensaje = null;

    // Setting target to null last marks this binding as used up for any later unbind call.
    this.target = null;
  }
}
