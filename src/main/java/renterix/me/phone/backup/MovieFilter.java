/*
 * Collects movie filter and sort choices into the inherited arguments and sends them with
 * sendMessage under one fixed key. onDialogTypeSelected asks the loader for the option list of one
 * dimension, onValueSelected stores the picked value in the matching field, and onFinish writes
 * all three out. onSizeChanged sends sort changes at once, and onHide resets every argument and
 * field to the no-filter state.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import renterix.me.phone.R;

/**
 * Keeps the chosen area, year and genre in fields until onFinish copies them into arguments. A
 * choice equal to the resource string R.string.all is written as null.
 */
public final class MovieFilter extends BaseScreenDialogController
{
	public String areaFilter;
	public String yearFilter;
	public String genreFilter;

	public MovieFilter (Activity activity, Handler handler)
	{
		super(activity, handler);
	}
	
	@Override
	public void onSizeChanged (final int position, final int orderId)
	{
		// The sort position and order id go into arguments and are sent immediately, without
		// waiting for onFinish.
		selectedIndex = position;
		arguments.putInt("sort", selectedIndex);
		arguments.putInt("order", orderId);
		refreshData();
	}

	@Override
	public void onComplete()
	{
		// Sends the same key and arguments as refreshData.
		sendMessage("refresh.selvevel.flter.data", arguments);
	}

	@Override
	public void handleError (Exception e)
	{
	}

	@Override
	public void register ()
	{
		if(loader!=null)
		{
			loader.setListener(this);
		}
	}

	@Override
	public void onHide ()
	{
		// R.string.all is the label of the "no filter" choice
		yearFilter =genreFilter= areaFilter=activity.getResources().getString(R.string.all);
		// Clearing title makes the next onFinish write a null label unless a new title is set
		// first.
		title = "";
		arguments.putString("label", null);
		arguments.putString("year", null);
		arguments.putString("area", null);
		arguments.putString("genre", null);

		//重置排序
		arguments.putInt("order", 0);
		arguments.putInt("sort", 0);
	}

	@Override
	public void onDialogTypeSelected (int type)
	{
		// Codes 0, 1 and 2 match those in onValueSelected, and any other code loads nothing. The
		// lists arrive through the inherited listCallback.
		switch (type)
		{
			case 0: // area
				loader.loadAreas("movie", listCallback);
				break;

			case 1: // year
				loader.loadYears("movie", listCallback);
				break;

			case 2: // genre
				loader.loadGenres("movie", listCallback);
				break;

		}
	}

	@Override
	public void onValueSelected (String selected)
	{
		// The inherited dialogType, not a parameter, decides which field receives the value, and
		// other codes drop it.
		switch (dialogType)
		{
			case 0: // area
				areaFilter = selected;
				break;

			case 1: // year
				yearFilter = selected;
				break;

			case 2: // genre
				genreFilter = selected;
				break;
		}
	}

	@Override
	public void onFinish ()
	{
		String all=activity.getResources().getString(R.string.all);

		// A null field leaves its argument untouched. For example, with areaFilter null the area
		// from an earlier onFinish stays in arguments.
		if (null != areaFilter)
		{
			if (areaFilter.equals (all))
			{
				arguments.putString("area", null);
			}
			else
			{
				arguments.putString("area", areaFilter);
			}
		}

		if (null != yearFilter)
		{
			if (yearFilter.equals (all))
			{
				arguments.putString("year", null);
			}
			else
			{
				arguments.putString("year", yearFilter);
			}
		}

		if (null != genreFilter)
		{
			if (genreFilter.equals(all))
			{
				arguments.putString("genre", null);
			}
			else
			{
				arguments.putString("genre", genreFilter);
			}
		}

		// A null or empty title both give a null label.
		if (null != title && !TextUtils.isEmpty (title))
		{
			arguments.putString("label", title);
		}
		else
		{
			arguments.putString("label", null);
		}
		// Only sort is rewritten here, so order keeps the value from the last onSizeChanged or
		// onHide.
		arguments.putInt("sort", selectedIndex);
		refreshData();
	}
	
	private void refreshData()
	{
		sendMessage("refresh.selvevel.flter.data", arguments);
	}
}
