/*
 * Connects the activity's four view fields to views in the layout and later clears them. The
 * constructor finds each view by id and casts it to the field's type. unbind nulls those fields
 * and the stored target, so the activity no longer holds the views.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

/* *
 * Clase para unir las vistas con los campos de la actividad */
public class AgendaActivity_ViewBinding<T extends AgendaActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AgendaActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description names the field in that error.
        target.plp_lista_eventos = Utils.findRequiredViewAsType(source, R.id.lista_eventos, "field 'plp_lista_eventos'", LinearLayout.class);
        target.plp_vacios = Utils.findRequiredViewAsType(source, R.id.eventos_vacio, "field 'plp_vacios'", LinearLayout.class);
        target.recycler_eventos = Utils.findRequiredViewAsType(source, R.id.recycler_eventos, "field 'recycler_eventos'", RecyclerView.class);
        target.texto = Utils.findRequiredViewAsType(source, R.id.titulo_todos, "field 'texto'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.plp_lista_eventos = null;
        target.plp_vacios        = null;
        target.recycler_eventos  = null;
        target.texto             = null;
        this.target = null;
    }
}
