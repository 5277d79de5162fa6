/*
 * Looks up the four row views of an AdaptadorDocente holder by id and stores them in the holder's
 * fields, then clears them again on request. The holder's constructor creates one of these through
 * ButterKnife.bind, and unbind undoes it and can run only once.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdaptadorDocente$ViewHolder_ViewBinding<T extends AdaptadorDocente.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorDocente$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the inflated card lacks
    // the id or holds a view of another type there.
    target.txt_representante = Utils.findRequiredViewAsType(source, R.id.estudiante_representante, "field 'txt_representante'", AppCompatTextView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.estudiante_nombre, "field 'txt_nombre'", AppCompatTextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_estudiante, "field 'imagen'", CircleImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.parte_imagen, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_representante = null;
    target.txt_nombre = null;
    target.imagen = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
