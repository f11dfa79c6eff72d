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
	
	/**
	 * Null until items are given; getCount then reports 0 and getItem returns null.
	 */
	protected List<T> mItems;
	/**
	 * Holds at most one position, because selectPosition clears it before adding, so selection is
	 * single-choice and does not follow items when the list changes.
	 */
	protected ArrayList<Integer> mSelectedPositions = new ArrayList<Integer>();
	public boolean selectionEnabled = false;
	
	protected Context mContext;
	protected LayoutInflater mInflater;

	public BaseListAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (mItems != null) ? mItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mItems == null) ? null : mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public final List<T> getItems() {
		return mItems;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show here; with refresh false
	 * no redraw is requested.
	 */
	public final void setItems(List<T> items, boolean refresh) {
		mItems = items;
		if (refresh) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends into the current list, which may be a list a caller passed in; with none set, the
	 * given list is adopted as is.
	 */
	public final void addItems(List<T> items) {
		if (mItems != null) {
			mItems.addAll(items);
		} else {
			mItems = items;
		}
		notifyDataSetChanged();
	}

	public final void clearItems() {
		mItems = null;
		notifyDataSetChanged();
	}

	public final void setItemsArray(T[] items, boolean refresh) {
		ArrayList<T> array = new ArrayList<T>(items.length);

		for (T item : items) {
			array.add(item);
		}

		setItems(array, refresh);
	}

	/**
	 * Selecting the already selected position changes nothing; no redraw is requested here.
	 */
	public final void selectPosition(int position) {
		if (!mSelectedPositions.contains(position)) {
			mSelectedPositions.clear();
			mSelectedPositions.add(position);
		}
	}

	/**
	 * Returns -1 when nothing is selected.
	 */
	public final int getSelectedPosition() {
		return (mSelectedPositions == null || mSelectedPositions.size() == 0) ? -1 : mSelectedPositions.get(0);
	}

	public final void clearSelection() {
		if (mSelectedPositions != null) {
			mSelectedPositions.clear();
		}
	}

	public final boolean isSelected(int position) {
		return mSelectedPositions.contains(position);
	}
}
