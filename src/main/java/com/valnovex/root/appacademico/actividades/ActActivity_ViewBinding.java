package com.valnovex.root.appacademico.actividades;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovex.root.appacademico.R;

public class ActActivity_ViewBinding<T extends ActActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_actividades, "field 'recyclerView'", RecyclerView.class);
    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.fechadia, "field 'txt_fecha'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txt_fecha = null;

    this.target = null;
  }
}
