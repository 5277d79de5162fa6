/*
 * Connects DetalleNotaParcialActivity's four @BindView fields to its layout by id, casting each
 * found view to the field's type and storing it on the target. unbind sets those fields and the
 * stored target to null, so a second unbind call throws IllegalStateException. The ids are the
 * same as DetalleNotaAnioActivity's, so this screen's layout must define those same four views.
 */
package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class DetalleNotaParcialActivity_ViewBinding<T extends DetalleNotaParcialActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DetalleNotaParcialActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Any id missing from the layout, or bound to a view of another type, makes
        // findRequiredViewAsType throw with the field name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detalle_notas_anio, "field 'recyclerView'", RecyclerView.class);
        target.txt_materia = Utils.findRequiredViewAsType(source, R.id.detalle_nota_anio_materia, "field 'txt_materia'", TextView.class);
        target.txt_docente = Utils.findRequiredViewAsType(source, R.id.detalle_nota_anio_docente, "field 'txt_docente'", TextView.class);
        target.txt_informacion = Utils.findRequiredViewAsType(source, R.id.informacion_detalle_nota, "field 'txt_informacion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.txt_materia = null;
        target.txt_docente = null;
        target.txt_informacion = null;

        this.target = null;
    }
}
