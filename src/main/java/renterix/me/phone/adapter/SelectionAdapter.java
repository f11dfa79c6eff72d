/*
 * Base list adapter that tracks selection per position in a map of position to Boolean, where a
 * position counts as selected only when it maps to true. isAllSelected needs every position from 0
 * to getCount() minus one mapped to true, so an empty adapter reports true. getSelectedItems
 * returns the live map.
 */
package renterix.me.phone.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class SelectionAdapter<T> extends BaseListAdapter<T>
{
	/**
	 * Stored for subclasses; nothing here reads it.
	 */
	protected boolean selectionMode = false;
	public Map<Integer, Boolean> selectedItems = new HashMap<Integer, Boolean>();

	public SelectionAdapter(Context context)
	{
		super(context);
	}

	public final void setSelected(int position, boolean selected)
	{
		selectedItems.put(position, selected);
	}
	
	public final boolean isAllSelected()
	{
		int count = getCount();
		for(int i = 0; i < count; i++)
		{
			if(!selectedItems.containsKey(i) || selectedItems.get(i)==false)
			{
				return false;
			}				
		}
		return true;
	}
	
	public final boolean hasSelection()
	{
		return selectedItems.containsValue(true);
	}
	
	public final Map<Integer, Boolean> getSelectedItems()
	{
		return selectedItems;
	}
	
	public void setSelectionMode(boolean selectionMode)
	{
		this.selectionMode = selectionMode;
	}
	
	public final void clearSelection2()
	{
		if (selectedItems != null)
			selectedItems.clear();
	}
}
