/*
 * Binds the comments screen's views to fields of a ComentarioActivity and connects three clickable
 * views to its docente, publico and enviar methods. The constructor fills six view fields and
 * keeps its own reference to each clickable view. unbind later nulls those fields, removes the
 * listeners and clears the target. It may run only once per binder.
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

public class ComentarioActivity_ViewBinding<T extends ComentarioActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind ends; the null check in unbind depends on this.
   */
  protected T target;

  private View view2131296297;

  private View view2131296300;

  private View view2131296614;

  /**
   * Call on the UI thread. If any listed id is missing from the source hierarchy, or is not of the
   * declared class, the constructor throws IllegalStateException.
   */
  @UiThread
  public ComentarioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These six views are only stored on the target and take no listeners here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_comentarios, "field 'recyclerView'", RecyclerView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_cometarios_vacios, "field 'txt_mensaje'", TextView.class);
    target.edi_comentario = Utils.findRequiredViewAsType(source, R.id.comentario_edi, "field 'edi_comentario'", EditText.class);
    target.img_docente = Utils.findRequiredViewAsType(source, R.id.imagen_docente, "field 'img_docente'", ImageView.class);
    target.img_publico = Utils.findRequiredViewAsType(source, R.id.imagen_publico, "field 'img_publico'", ImageView.class);
    target.plp_enviar = Utils.findRequiredViewAsType(source, R.id.plp_enviar, "field 'plp_enviar'", LinearLayout.class);
    // The three clickable views are not stored on the target, so the View fields of this class are
    // the only route unbind has to detach their listeners.
    view = Utils.findRequiredView(source, R.id.accion_docente, "method 'docente'");
    view2131296297 = view;
    // The debounce drops a repeat click that arrives before the next main-thread pass, so a double
    // tap on send calls enviar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docente();
      }
    });
    view = Utils.findRequiredView(source, R.id.accion_publico, "method 'publico'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publico();
      }
    });
    view = Utils.findRequiredView(source, R.id.enviar_comentario, "method 'enviar'");
    view2131296614 = view;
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
    // A second unbind throws here, because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txt_mensaje = null;
    target.edi_comentario = null;
    target.img_docente = null;
    target.img_publico = null;
    target.plp_enviar = null;

    // Removing each listener releases the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;

    this.target = null;
  }
}
