/*
 * Wires the eight TextView fields of a questionnaire row holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor fills every field at once. unbind nulls
 * each field and then drops the target, so a binding can be released only once.
 */
package com.valnovex.root.appacademico.adaptador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class CuestionariosReuniones$ViewHolder_ViewBinding<T extends CuestionariosReuniones.ViewHolder> implements Unbinder {
  /**
   * Holds the holder being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CuestionariosReuniones$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if source has no view with that
    // id or the view is not a TextView.
    target.txt_tema = Utils.findRequiredViewAsType(source, R.id.cues_tema, "field 'txt_tema'", TextView.class);
    target.txt_estado = Utils.findRequiredViewAsType(source, R.id.cues_estado, "field 'txt_estado'", TextView.class);
    target.txt_materia = Utils.findRequiredViewAsType(source, R.id.cues_materia, "field 'txt_materia'", TextView.class);
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.cues_fecha, "field 'txt_fecha'", TextView.class);
    target.txt_duracion = Utils.findRequiredViewAsType(source, R.id.cues_duracion, "field 'txt_duracion'", TextView.class);
    // The id cues_instrcciones is spelled the same way in the holder's txt_instrucciones
    // annotation, so the two must change together.
    target.txt_instrucciones = Utils.findRequiredViewAsType(source, R.id.cues_instrcciones, "field 'txt_instrucciones'", TextView.class);
    target.txt_cues_tiempo = Utils.findRequiredViewAsType(source, R.id.cues_tiempo, "field 'txt_cues_tiempo'", TextView.class);
    target.txt_cues_calificacion = Utils.findRequiredViewAsType(source, R.id.cues_calificacion, "field 'txt_cues_calificacion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_tema = null;
    target.txt_estado = null;
    target.txt_materia = null;
    target.txt_fecha = null;
    target.txt_duracion = null;
    target.txt_instrucciones = null;
    target.txt_cues_tiempo = null;
    target.txt_cues_calificacion = null;

    this.target = null;
  }
}
