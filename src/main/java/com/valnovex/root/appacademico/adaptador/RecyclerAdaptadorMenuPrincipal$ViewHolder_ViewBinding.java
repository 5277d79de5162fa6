/*
 * Binds the main-menu card holder's title, icon, card, badge container and badge number to views
 * found in an inflated card. Unbind nulls all five fields and then the target, and throws if it is
 * called again.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class RecyclerAdaptadorMenuPrincipal$ViewHolder_ViewBinding<T extends RecyclerAdaptadorMenuPrincipal.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAdaptadorMenuPrincipal$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo_menu, "field 'txt_titulo'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_menu, "field 'imagen'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card_view_menu_principal, "field 'card'", CardView.class);
    // This container wraps the badge; the number text below it sits inside that badge.
    target.plp_relative = Utils.findRequiredViewAsType(source, R.id.menu_notificaciones, "field 'plp_relative'", RelativeLayout.class);
    // Each lookup throws if the id is missing or the view is not of the requested type, quoting
    // the field name in the message.
    target.txt_numeoro = Utils.findRequiredViewAsType(source, R.id.menu_notificacion_numero, "field 'txt_numeoro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_titulo = null;
    target.imagen = null;
    target.card = null;
    target.plp_relative = null;
    target.txt_numeoro = null;

    this.target = null;
  }
}
