/*
 * Picks one of several orderings by the kind code fixed at construction. Kinds 0, 2, 3, 4, 5 and
 * any other value each compare a single field or map key through CompareUtil, while kind 1 orders
 * rows by several keys in turn. The arguments are cast unchecked, so elements that do not match
 * the kind throw ClassCastException.
 */
package app.files;

import java.util.Comparator;
import java.util.Map;

import util.CompareUtil;

import recycler.Row;

import ranking.Ranked;

import scoring.Scored;

import scoring.Weighted;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                return CompareUtil.compare(((FileEntry) left).canonicalPath, ((FileEntry) right).canonicalPath);
            case 1:
                Row row = (Row) left;
                Row otherRow = (Row) right;
                // Rows without a view sort after rows that have one; pinned rows then come first.
                if ((row.view == null) != (otherRow.view == null)) {
                    return row.view == null ? 1 : -1;
                }
                boolean pinned = row.pinned;
                if (pinned != otherRow.pinned) {
                    return pinned ? -1 : 1;
                }
                // Higher weight sorts first: weights 5 and 3 give 3 - 5 = -2, so the weight-5 row
                // leads.
                int weightDiff = otherRow.weight - row.weight;
                if (weightDiff != 0) {
                    return weightDiff;
                }
                // Equal weights fall back to ascending order, and only full ties return 0.
                int orderDiff = row.order - otherRow.order;
                if (orderDiff != 0) {
                    return orderDiff;
                }
                return 0;
            case 2:
                return CompareUtil.compare(((Ranked) left).rank, ((Ranked) right).rank);
            case 3:
                return CompareUtil.compare((Integer) ((Map.Entry) left).getKey(), (Integer) ((Map.Entry) right).getKey());
            case 4:
                return CompareUtil.compare((Integer) ((Map.Entry) left).getKey(), (Integer) ((Map.Entry) right).getKey());
            case 5:
                return CompareUtil.compare(((Scored) left).score, ((Scored) right).score);
            default:
                return CompareUtil.compare(((Weighted) left).score, ((Weighted) right).score);
        }
    }
}
