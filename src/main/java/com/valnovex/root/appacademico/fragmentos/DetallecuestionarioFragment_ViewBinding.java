/*
 * Binds DetallecuestionarioFragment to its layout. The constructor copies ten text views and the
 * action button into the target's fields. It also routes clicks on four views to boton_acciones,
 * fijar, salir and salir2. unbind nulls those fields, detaches the four listeners and clears
 * target, so it must be called only once per binding.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class DetallecuestionarioFragment_ViewBinding<T extends DetallecuestionarioFragment> implements Unbinder {
    protected T target;

    /**
     * The four click views are kept here because only boton_acciones is also a target field; the
     * other three are held only so that unbind can remove their listeners.
     */
    private View botonAccionesView;
    private View plp2View;
    private View actionSalirView;
    private View botonSalirView;

    @UiThread
    public DetallecuestionarioFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class throws during binding, naming the field from the
        // quoted text, so the layout must contain every id below.
        target.txt_tema = Utils.findRequiredViewAsType(source, R.id.materia_tema, "field 'txt_tema'", TextView.class);
        target.txt_materia = Utils.findRequiredViewAsType(source, R.id.materia, "field 'txt_materia'", TextView.class);
        target.txt_detalle = Utils.findRequiredViewAsType(source, R.id.detalle, "field 'txt_detalle'", TextView.class);
        target.txt_parcial = Utils.findRequiredViewAsType(source, R.id.parcial, "field 'txt_parcial'", TextView.class);
        target.txt_periodo = Utils.findRequiredViewAsType(source, R.id.periodo, "field 'txt_periodo'", TextView.class);
        target.txt_insumo = Utils.findRequiredViewAsType(source, R.id.insumo, "field 'txt_insumo'", TextView.class);
        target.txt_duracion = Utils.findRequiredViewAsType(source, R.id.duracion_1, "field 'txt_duracion'", TextView.class);
        target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.fecha_1, "field 'txt_fecha'", TextView.class);
        target.txt_hora = Utils.findRequiredViewAsType(source, R.id.hora_1, "field 'txt_hora'", TextView.class);
        target.txt_estado = Utils.findRequiredViewAsType(source, R.id.cues_estado, "field 'txt_estado'", TextView.class);
        // Looked up once and used both for the field and for the click handler, which is why the
        // error text names both.
        view = Utils.findRequiredView(source, R.id.boton_acciones, "field 'boton_acciones' and method 'boton_acciones'");
        target.boton_acciones = Utils.castView(view, R.id.boton_acciones, "field 'boton_acciones'", Button.class);
        botonAccionesView = view;
        // Debounced so a fast double tap does not run boton_acciones twice, which would send the
        // interaction to the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.boton_acciones();
            }
        });
        view = Utils.findRequiredView(source, R.id.plp_2, "method 'fijar'");
        plp2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fijar();
            }
        });
        // action_salir and boton_salir both end in dismiss, through salir and salir2.
        view = Utils.findRequiredView(source, R.id.action_salir, "method 'salir'");
        actionSalirView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.salir();
            }
        });
        view = Utils.findRequiredView(source, R.id.boton_salir, "method 'salir2'");
        botonSalirView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.salir2();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reached on a second unbind, since the first cleared this.target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_tema = null;
        target.txt_materia = null;
        target.txt_detalle = null;
        target.txt_parcial = null;
        target.txt_periodo = null;
        target.txt_insumo = null;
        target.txt_duracion = null;
        target.txt_fecha = null;
        target.txt_hora = null;
        target.txt_estado = null;
        target.boton_acciones = null;

        // Detaching each listener drops the reference to the fragment that the views held through
        // the anonymous classes.
        botonAccionesView.setOnClickListener(null);
        botonAccionesView = null;
        plp2View.setOnClickListener(null);
        plp2View = null;
        actionSalirView.setOnClickListener(null);
        actionSalirView = null;
        botonSalirView.setOnClickListener(null);
        botonSalirView = null;

        this.target = null;
    }
}
