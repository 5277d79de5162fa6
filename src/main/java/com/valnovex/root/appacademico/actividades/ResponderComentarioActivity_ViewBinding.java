/*
 * Connects ResponderComentarioActivity to its inflated layout through ButterKnife. The constructor
 * fills eleven view fields: the comment list, an empty-list message, the comment input, two
 * images, four texts for the shown comment, and two containers. It also routes clicks on
 * enviar_comentario to enviar(). unbind() clears every field and the listener, and may run only
 * once.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class ResponderComentarioActivity_ViewBinding<T extends ResponderComentarioActivity> implements Unbinder {
  protected T target;

  private View view2131624203;

  @UiThread
  public ResponderComentarioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so construction throws unless all eleven ids exist in the layout
    // with the expected view types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_comentarios, "field 'recyclerView'", RecyclerView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_cometarios_vacios, "field 'txt_mensaje'", TextView.class);
    target.edi_comentario = Utils.findRequiredViewAsType(source, R.id.comentario_edi, "field 'edi_comentario'", EditText.class);
    target.img_docente = Utils.findRequiredViewAsType(source, R.id.imagen_docente, "field 'img_docente'", ImageView.class);
    target.img_publico = Utils.findRequiredViewAsType(source, R.id.imagen_publico, "field 'img_publico'", ImageView.class);
    target.txt_comentario_nombre = Utils.findRequiredViewAsType(source, R.id.comentario_nombre, "field 'txt_comentario_nombre'", TextView.class);
    target.txt_comentario_pefil = Utils.findRequiredViewAsType(source, R.id.comentario_perfil, "field 'txt_comentario_pefil'", TextView.class);
    target.txt_comentario_fecha = Utils.findRequiredViewAsType(source, R.id.comentario_fecha, "field 'txt_comentario_fecha'", TextView.class);
    target.txt_comentario_contenido = Utils.findRequiredViewAsType(source, R.id.comentario_contenido, "field 'txt_comentario_contenido'", TextView.class);
    target.plp_enviar = Utils.findRequiredViewAsType(source, R.id.plp_enviar, "field 'plp_enviar'", LinearLayout.class);
    // The field plp_tipo is bound to the view with id privado.
    target.plp_tipo = Utils.findRequiredViewAsType(source, R.id.privado, "field 'plp_tipo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.enviar_comentario, "method 'enviar'");
    view2131624203 = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps calls enviar() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enviar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields are null, so code that runs later in the
    // activity must not touch them.
    target.recyclerView = null;
    target.txt_mensaje = null;
    target.edi_comentario = null;
    target.img_docente = null;
    target.img_publico = null;
    target.txt_comentario_nombre = null;
    target.txt_comentario_pefil = null;
    target.txt_comentario_fecha = null;
    target.txt_comentario_contenido = null;
    target.plp_enviar = null;
    target.plp_tipo = null;

    // Removing the listener stops the send button from holding a reference to the activity.
    view2131624203.setOnClickListener(null);
    view2131624203 = null;

    this.target = null;
  }
}
