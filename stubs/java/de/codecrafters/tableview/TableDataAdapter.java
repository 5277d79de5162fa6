// Stand-in for the unserved de.codecrafters tableview library, written from the app's callers.
package de.codecrafters.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Holds a table's rows and makes the view of each cell. */
public abstract class TableDataAdapter<T> {
    private final Context context;
    private final List<T> data;

    public TableDataAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public TableDataAdapter(Context context, T[] data) {
        this(context, new ArrayList<>(Arrays.asList(data)));
    }

    public Context getContext() {
        return context;
    }

    public T getItem(int rowIndex) {
        return data.get(rowIndex);
    }

    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);
}
