/*
 * Connects each field of an AdaptadorMensajesDetalle.ViewHolder to its view inside a chat card and
 * later releases those references. The constructor looks up every field by resource id under the
 * given source view and remembers the holder as target. unbind clears the same fields and then
 * target, so a binding can be cleared only once.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

/**
 * The type parameter lets the same binding fill the holder class or any subclass of it, since only
 * the holder's fields are touched.
 */
public class AdaptadorMensajesDetalle$ViewHolder_ViewBinding<T extends AdaptadorMensajesDetalle.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding filled; it becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Annotated for the main thread, because it reads views from the inflated layout.
   */
  @UiThread
  public AdaptadorMensajesDetalle$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type under source; the quoted text names the
    // field in the error raised when it is missing. Because the adapter inflates one of two card
    // layouts, both layouts must contain every id listed here.
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.chat_mensaje, "field 'txt_materia'", TextView.class);
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.chat_fecha, "field 'txt_fecha'", TextView.class);
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.chat_titulo, "field 'txt_titulo'", TextView.class);
    target.mensaje1 = Utils.findRequiredViewAsType(source, R.id.mensaje1, "field 'mensaje1'", LinearLayout.class);
    target.mensaje2 = Utils.findRequiredViewAsType(source, R.id.mensaje2, "field 'mensaje2'", LinearLayout.class);
    target.plp_principal = Utils.findRequiredViewAsType(source, R.id.mensaje_principal, "field 'plp_principal'", LinearLayout.class);
    target.txt_fecha_visto = Utils.findRequiredViewAsType(source, R.id.chat_fecha_visto, "field 'txt_fecha_visto'", TextView.class);
    target.txt_detalle = Utils.findRequiredViewAsType(source, R.id.chat_mensaje_detalle, "field 'txt_detalle'", TextView.class);
    target.imagen1 = Utils.findRequiredViewAsType(source, R.id.albumView1, "field 'imagen1'", ImageView.class);
    target.imagen2 = Utils.findRequiredViewAsType(source, R.id.albumView2, "field 'imagen2'", ImageView.class);
    target.imagen3 = Utils.findRequiredViewAsType(source, R.id.albumView3, "field 'imagen3'", ImageView.class);
    target.imagen4 = Utils.findRequiredViewAsType(source, R.id.albumView4, "field 'imagen4'", ImageView.class);
    target.plp_imagenes = Utils.findRequiredViewAsType(source, R.id.imagenes, "field 'plp_imagenes'", LinearLayout.class);
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.albumView4OverlayText, "field 'txt_numero'", TextView.class);
    // The overlay is kept as a plain View, so it is looked up without a type check.
    target.view = Utils.findRequiredView(source, R.id.albumView4Overlay, "field 'view'");
    target.txt_archivo1 = Utils.findRequiredViewAsType(source, R.id.archivo_1, "field 'txt_archivo1'", TextView.class);
    target.txt_archivo1_e = Utils.findRequiredViewAsType(source, R.id.archivo_1_e, "field 'txt_archivo1_e'", TextView.class);
    target.plp_archivo_1 = Utils.findRequiredViewAsType(source, R.id.plp_archivo_1, "field 'plp_archivo_1'", LinearLayout.class);
    target.txt_archivo2 = Utils.findRequiredViewAsType(source, R.id.archivo_2, "field 'txt_archivo2'", TextView.class);
    target.txt_archivo2_e = Utils.findRequiredViewAsType(source, R.id.archivo_2_e, "field 'txt_archivo2_e'", TextView.class);
    target.plp_archivo_2 = Utils.findRequiredViewAsType(source, R.id.plp_archivo_2, "field 'plp_archivo_2'", LinearLayout.class);
    target.txt_archivo3 = Utils.findRequiredViewAsType(source, R.id.archivo_3, "field 'txt_archivo3'", TextView.class);
    target.txt_archivo3_e = Utils.findRequiredViewAsType(source, R.id.archivo_3_e, "field 'txt_archivo3_e'", TextView.class);
    target.plp_archivo_3 = Utils.findRequiredViewAsType(source, R.id.plp_archivo_3, "field 'plp_archivo_3'", LinearLayout.class);
    target.txt_archivoMas = Utils.findRequiredViewAsType(source, R.id.archivo_mas, "field 'txt_archivoMas'", TextView.class);
    target.txt_archivomas_e = Utils.findRequiredViewAsType(source, R.id.archivo_mas_e, "field 'txt_archivomas_e'", TextView.class);
    target.plp_archivo_mas = Utils.findRequiredViewAsType(source, R.id.plp_archivo_mas, "field 'plp_archivo_mas'", LinearLayout.class);
    target.plp_archivo = Utils.findRequiredViewAsType(source, R.id.archivos, "field 'plp_archivo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the null check and the clearing work on the same
    // holder.
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled so the holder no longer keeps the card's views
    // reachable.
    target.txt_materia = null;
    target.txt_fecha = null;
    target.txt_titulo = null;
    target.mensaje1 = null;
    target.mensaje2 = null;
    target.plp_principal = null;
    target.txt_fecha_visto = null;
    target.txt_detalle = null;
    target.imagen1 = null;
    target.imagen2 = null;
    target.imagen3 = null;
    target.imagen4 = null;
    target.plp_imagenes = null;
    target.txt_numero = null;
    target.view = null;
    target.txt_archivo1 = null;
    target.txt_archivo1_e = null;
    target.plp_archivo_1 = null;
    target.txt_archivo2 = null;
    target.txt_archivo2_e = null;
    target.plp_archivo_2 = null;
    target.txt_archivo3 = null;
    target.txt_archivo3_e = null;
    target.plp_archivo_3 = null;
    target.txt_archivoMas = null;
    target.txt_archivomas_e = null;
    target.plp_archivo_mas = null;
    target.plp_archivo = null;

    // Clearing the target last marks this binding as used up for the check above.
    this.target = null;
  }
}
