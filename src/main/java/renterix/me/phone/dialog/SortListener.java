/*
 * Implementers get the sort field and the order together in one call, both as ints.
 */
package renterix.me.phone.dialog;

/**
 * Told the sort FileSortDialog chose: what to sort by (0 name, 1 size, 2 time) and the order.
 */
public interface SortListener {

    void onSortChanged(int sort, int order);
}
