/*
 * Keeps fixed row and column counts with five int-keyed SparseArray maps, which start empty, plus
 * an observer and listener that stay null until assigned.
 */
package sparsearrays;

import watch.Observer;

import android.util.SparseArray;

public final class SparseHolder {
    public final int columns;
    public final SparseArray byId = new SparseArray();
    public final SparseArray byName = new SparseArray();
    public final SparseArray first = new SparseArray();
    public final SparseArray second = new SparseArray();
    public final SparseArray third = new SparseArray();
    public final int rows;
    public Observer observer;
    public Listener listener;

    public SparseHolder(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }
}
