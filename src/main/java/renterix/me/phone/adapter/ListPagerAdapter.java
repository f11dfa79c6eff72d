/*
 * Base pager adapter that shows one page per element of the list given at construction, keeping
 * that list reference rather than a copy. Subclasses create the page views, while this class
 * removes them on destroy, matches a page to its key by equality and saves no pager state.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ListPagerAdapter<T> extends PagerAdapter
{

	/**
	 * The items shown as pages
	 */
	protected final List<T> items;
	protected final Context context;

	public ListPagerAdapter(Context context, List<T> list)
	{
		items = list;
		this.context = context;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		super.setPrimaryItem(container, position, object);
	}

	/**
	 * Removes the page view from the container
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
	}

	@Override
	public int getCount()
	{
		// A null list yields zero pages instead of failing.
		return items != null ? items.size() : 0;
	}
	
	/**
	 * Returns whether the page view is the given object
	 */
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// This works because ImagePagerAdapter returns the page view itself as the key object from
		// instantiateItem.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		// Returning null saves nothing, so restoreState has nothing to read.
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container)
	{
	}
}
