// Stand-in for the unserved de.codecrafters tableview library, written from the app's callers.
package de.codecrafters.tableview.model;

/** The relative width of each table column; every column starts with weight 1. */
public class TableColumnWeightModel {
    public TableColumnWeightModel(int columnCount) {
    }
}
