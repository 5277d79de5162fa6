/*
 * Wires a DetalleEventoFragment to its inflated layout. The constructor looks up each required
 * view by id and stores the widgets in the target's fields. It also hooks the download view to
 * descargarArchivo and the exit view to salir through debounced click listeners. unbind reverses
 * this by nulling the target's fields and clearing both listeners, and it may run only once per
 * binding.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class DetalleEventoFragment_ViewBinding<T extends DetalleEventoFragment> implements Unbinder {
    /**
     * Set once in the constructor and cleared by unbind; a null value marks the binding as
     * released.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener; the same view is also stored on the target as
     * plp_descargar.
     */
    private View descargarEventoView;

    private View salirEventoView;

    @UiThread
    public DetalleEventoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view has another type; the
        // quoted text names the member in that error.
        target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.detalle_evento_titulo, "field 'txt_titulo'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.wedview_evento, "field 'webview'", WebView.class);
        target.txt_descarga = Utils.findRequiredViewAsType(source, R.id.detalle_evento_descarga, "field 'txt_descarga'", TextView.class);
        target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.detalle_evento_fecha, "field 'txt_fecha'", TextView.class);
        view = Utils.findRequiredView(source, R.id.descargar_evento, "field 'plp_descargar' and method 'descargarArchivo'");
        target.plp_descargar = Utils.castView(view, R.id.descargar_evento, "field 'plp_descargar'", LinearLayout.class);
        descargarEventoView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a fast double tap does not call descargarArchivo twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.descargarArchivo();
            }
        });
        target.txt_hora = Utils.findRequiredViewAsType(source, R.id.detalle_evento_hora, "field 'txt_hora'", TextView.class);
        target.txt_lugar = Utils.findRequiredViewAsType(source, R.id.detalle_evento_lugar, "field 'txt_lugar'", TextView.class);
        target.txt_organiza = Utils.findRequiredViewAsType(source, R.id.detalle_evento_organiza, "field 'txt_organiza'", TextView.class);
        target.txt_responsable = Utils.findRequiredViewAsType(source, R.id.detalle_evento_responsable, "field 'txt_responsable'", TextView.class);
        // salirnoticiadetalle carries only a click handler. No field on the target refers to it.
        view = Utils.findRequiredView(source, R.id.salirnoticiadetalle, "method 'salir'");
        salirEventoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.salir();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, because the first one cleared this.target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_titulo = null;
        target.webview = null;
        target.txt_descarga = null;
        target.txt_fecha = null;
        target.plp_descargar = null;
        target.txt_hora = null;
        target.txt_lugar = null;
        target.txt_organiza = null;
        target.txt_responsable = null;

        // Removing the listeners means the views no longer hold the fragment through the anonymous
        // classes that call into it.
        descargarEventoView.setOnClickListener(null);
        descargarEventoView = null;
        salirEventoView.setOnClickListener(null);
        salirEventoView = null;

        // Clearing target last makes any later unbind fail with the exception above.
        this.target = null;
    }
}
