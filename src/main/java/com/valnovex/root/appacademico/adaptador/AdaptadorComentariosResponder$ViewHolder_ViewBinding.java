/*
 * Finds the eight views of a reply card inside a row view and assigns them to an
 * AdaptadorComentariosResponder.ViewHolder. unbind nulls them again. Lookups use the same ids as
 * the comment card because both holders inflate card_view_comentarios.
 * Utils.findRequiredViewAsType fails on an absent or wrongly typed view. The constructor must come
 * first, and unbind may follow only once.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class AdaptadorComentariosResponder$ViewHolder_ViewBinding<T extends AdaptadorComentariosResponder.ViewHolder>
    implements Unbinder {
  /**
   * Holder being filled. unbind sets it back to null, and that null marks the binding as released.
   */
  protected T target;

  @UiThread
  public AdaptadorComentariosResponder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_perfil = Utils.findRequiredViewAsType(source, R.id.comentario_perfil, "field 'txt_perfil'", TextView.class);
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.comentario_fecha, "field 'txt_fecha'", TextView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.comentario_nombre, "field 'txt_nombre'", TextView.class);
    target.txt_contenido = Utils.findRequiredViewAsType(source, R.id.comentario_contenido, "field 'txt_contenido'", TextView.class);
    target.txt_editar = Utils.findRequiredViewAsType(source, R.id.comentario_editar, "field 'txt_editar'", TextView.class);
    target.txt_eliminar = Utils.findRequiredViewAsType(source, R.id.comentario_eliminar, "field 'txt_eliminar'", TextView.class);
    target.txt_responder = Utils.findRequiredViewAsType(source, R.id.comentario_responder, "field 'txt_responder'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_comentarios, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so release happens exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_perfil = null;
    target.txt_fecha = null;
    target.txt_nombre = null;
    target.txt_contenido = null;
    target.txt_editar = null;
    target.txt_eliminar = null;
    target.txt_responder = null;
    target.cardView = null;

    this.target = null;
  }
}
