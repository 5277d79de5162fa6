package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

/**
 * Connects a ResumenCuestionarioFragment to its layout. Six TextViews and one LinearLayout become
 * fields of the fragment, and four views get click listeners that call fijar, salir, salir1 and
 * boton_acciones on it. The clickable views are kept in private fields because the fragment does
 * not hold them, yet unbind must reach them to remove the listeners. Construction needs every id
 * present, and unbind clears fields, listeners and target once.
 */
public class ResumenCuestionarioFragment_ViewBinding<T extends ResumenCuestionarioFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener; the same holds for the three View fields below.
   */
  private View viewPlp2;

  private View viewActionSalir;

  private View viewBotonSalir;

  private View viewBotonAcciones;

  @UiThread
  public ResumenCuestionarioFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, since each is copied into its own field right
    // after lookup.
    View view;
    target.textView_titulo = Utils.findRequiredViewAsType(source, R.id.titulo_cuestionario, "field 'textView_titulo'", TextView.class);
    target.textView_numero = Utils.findRequiredViewAsType(source, R.id.titulo_numero, "field 'textView_numero'", TextView.class);
    target.txt_numero_no_contestadas = Utils.findRequiredViewAsType(source, R.id.nnocontestadas, "field 'txt_numero_no_contestadas'", TextView.class);
    target.txt_no_contestadas = Utils.findRequiredViewAsType(source, R.id.pnocontestadas, "field 'txt_no_contestadas'", TextView.class);
    target.txt_numero_contestadas = Utils.findRequiredViewAsType(source, R.id.ncontestadas, "field 'txt_numero_contestadas'", TextView.class);
    target.txt_contestadas = Utils.findRequiredViewAsType(source, R.id.pcontestadas, "field 'txt_contestadas'", TextView.class);
    target.plp_no_contestadas = Utils.findRequiredViewAsType(source, R.id.plp_no_contestadas, "field 'plp_no_contestadas'", LinearLayout.class);
    // The description goes into the exception message if plp_2 is missing; unlike the field
    // lookups, no type check is made, because only a plain View is needed to attach a listener.
    view = Utils.findRequiredView(source, R.id.plp_2, "method 'fijar'");
    viewPlp2 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap calls fijar once. The switch is shared by all debounced views, so
    // it also blocks a click on another of these buttons at the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fijar();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_salir, "method 'salir'");
    viewActionSalir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salir();
      }
    });
    view = Utils.findRequiredView(source, R.id.boton_salir, "method 'salir1'");
    viewBotonSalir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salir1();
      }
    });
    view = Utils.findRequiredView(source, R.id.boton_acciones, "method 'boton_acciones'");
    viewBotonAcciones = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boton_acciones();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView_titulo = null;
    target.textView_numero = null;
    target.txt_numero_no_contestadas = null;
    target.txt_no_contestadas = null;
    target.txt_numero_contestadas = null;
    target.txt_contestadas = null;
    target.plp_no_contestadas = null;

    // Removing the listeners drops their references to the fragment, so a view that outlives this
    // binding cannot call into it afterwards.
    viewPlp2.setOnClickListener(null);
    viewPlp2 = null;
    viewActionSalir.setOnClickListener(null);
    viewActionSalir = null;
    viewBotonSalir.setOnClickListener(null);
    viewBotonSalir = null;
    viewBotonAcciones.setOnClickListener(null);
    viewBotonAcciones = null;

    // Set last, after the fields and listeners, because the check at the top of unbind relies on
    // it.
    this.target = null;
  }
}
