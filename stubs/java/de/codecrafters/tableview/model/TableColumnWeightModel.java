// Stand-in for the unserved de.codecrafters tableview library, written from the app's callers.
package de.codecrafters.tableview.model;

import java.util.Arrays;

/** The relative width of each table column; every column starts with weight 1. */
public class TableColumnWeightModel {
    private final int[] weights;

    public TableColumnWeightModel(int columnCount) {
        weights = new int[columnCount];
        Arrays.fill(weights, 1);
    }
}
