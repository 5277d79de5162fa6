/*
 * Finds the seven row views of an AdaptadorEstudiantes holder by id and writes them into the
 * holder's fields. These include the address and phone text views and the LinearLayout that the
 * adapter shows or hides. unbind sets those fields back to null and then drops the holder, so it
 * can run once per binding.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdaptadorEstudiantes$ViewHolder_ViewBinding<T extends AdaptadorEstudiantes.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdaptadorEstudiantes$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent from the card layout or holds a view of another type.
    target.txt_representante = Utils.findRequiredViewAsType(source, R.id.estudiante_representante, "field 'txt_representante'", AppCompatTextView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.estudiante_nombre, "field 'txt_nombre'", AppCompatTextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_estudiante, "field 'imagen'", CircleImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.parte_imagen, "field 'relativeLayout'", RelativeLayout.class);
    target.txt_direccion = Utils.findRequiredViewAsType(source, R.id.estudiante_direccion, "field 'txt_direccion'", TextView.class);
    target.txt_movil = Utils.findRequiredViewAsType(source, R.id.estudiante_movil, "field 'txt_movil'", TextView.class);
    target.plp_liner = Utils.findRequiredViewAsType(source, R.id.plp_movil, "field 'plp_liner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_representante = null;
    target.txt_nombre = null;
    target.imagen = null;
    target.relativeLayout = null;
    target.txt_direccion = null;
    target.txt_movil = null;
    target.plp_liner = null;

    // Dropping the holder here is what makes a later unbind fail the check above.
    this.target = null;
  }
}
