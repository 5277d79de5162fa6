/*
 * Binds the two text views of a grade row in DetalleNotaParcialActivity's ItemViewHolder, looking
 * each up by id in the row's view and casting it to AppCompatTextView. unbind nulls both fields
 * and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class DetalleNotaParcialActivity$ItemViewHolder_ViewBinding<T extends DetalleNotaParcialActivity.ItemViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public DetalleNotaParcialActivity$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both ids belong to the row layout card_view_detalle_nota_anio used by ContactsSection,
        // so the source here is a single row, not the whole screen.
        target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.detalle_nota_anio_nombre, "field 'txt_nombre'", AppCompatTextView.class);
        target.txt_valor = Utils.findRequiredViewAsType(source, R.id.detalle_nota_anio_valor, "field 'txt_valor'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_nombre = null;
        target.txt_valor = null;

        this.target = null;
    }
}
