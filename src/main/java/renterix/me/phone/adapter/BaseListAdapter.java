/*
 * Supplies shared list storage and position-based selection for the package's list adapters, so
 * subclasses only implement getView and read items and selectedPositions directly. A null item
 * list counts as empty in getCount. Every mutator except setItems with refresh false calls
 * notifyDataSetChanged. Selection is stored apart from the items and is not reset when they
 * change.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础列表Adapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	
	protected List<T> items;
	/**
	 * selectPosition clears the list before adding, so it never holds more than one entry, and
	 * getSelectedPosition reads index 0 or returns -1 when the list is empty.
	 */
	protected ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	public boolean selectionEnabled = false;
	
	protected Context context;
	protected LayoutInflater inflater;

	public BaseListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (items == null) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public final List<T> getItems() {
		return items;
	}

	public final void setItems(List<T> items, boolean refresh) {
		this.items = items;
		if (refresh) {
			notifyDataSetChanged();
		}
	}

	public final void addItems(List<T> items) {
		// The new entries are appended into the current list, which must be mutable for addAll to
		// succeed; with no list yet, the given list itself is adopted.
		if (this.items != null) {
			this.items.addAll(items);
		} else {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	public final void clearItems() {
		items = null;
		notifyDataSetChanged();
	}

	public final void setItemsArray(T[] items, boolean refresh) {
		ArrayList<T> array = new ArrayList<T>(items.length);

		for (T item : items) {
			array.add(item);
		}

		setItems(array, refresh);
	}

	public final void selectPosition(int position) {
		if (!selectedPositions.contains(position)) {
			selectedPositions.clear();
			selectedPositions.add(position);
		}
	}

	public final int getSelectedPosition() {
		return (selectedPositions == null || selectedPositions.size() == 0) ? -1 : selectedPositions.get(0);
	}

	public final void clearSelection() {
		if (selectedPositions != null) {
			selectedPositions.clear();
		}
	}

	public final boolean isSelected(int position) {
		return selectedPositions.contains(position);
	}
}
