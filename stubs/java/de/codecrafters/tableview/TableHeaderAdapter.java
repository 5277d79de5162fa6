// Stand-in for the unserved de.codecrafters tableview library, written from the app's callers.
package de.codecrafters.tableview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/** Makes the header cell of each table column. */
public abstract class TableHeaderAdapter {
    private final Context context;

    public TableHeaderAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public abstract View getHeaderView(int columnIndex, ViewGroup parentView);
}
