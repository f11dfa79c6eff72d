/*
 * A panel inflated from filter_listview with a title, a close button and a list of entries, each a
 * map with "name", "uuid" and "choose" keys. The mode passed to setTitle (0, 1 or 2) decides which
 * PlaybackControl calls the static helpers make when they are handed this view. setListItem and
 * setScreeenListViewListener must run before the helpers are used, since they dereference
 * listItems and screenListener. Any other mode makes every helper skip its mode-specific calls.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import renterix.me.lib.util.AppState;
import renterix.me.phone.R;
import renterix.me.phone.adapter.CategoryAdapter;
import renterix.me.phone.backup.PlaybackControl;

public class PictureFilterListView extends LinearLayout
{
	/**
	 * Only 0, 1 and 2 select a branch; any other value makes getFilterCount return 0.
	 */
	int viewMode;
	private ListView listView;
	private TextView titleView;
	CategoryAdapter adapter;
	List<Map<String, Object>> listItems;
	private ImageButton closeButton;
	/**
	 * Null until setScreeenListViewListener runs.
	 */
	PlaybackControl screenListener;

	// Removes the given entry from the filter of the current mode
	static void removeFilter(PictureFilterListView view, Map<String, Object> item)
	{
		// "name" must hold a String or the cast throws; mode 2 also passes "uuid".
		switch (view.viewMode)
		{
		case 0:
			view.screenListener.setAspect((String) item.get("name"));
			break;
		case 1:
			view.screenListener.setHeader((String) item.get("name"));
			break;
		case 2:
			view.screenListener.setFooter((String) item.get("name"));
			view.screenListener.setCaption((String) item.get("uuid"));
			break;
		default:
			break;
		}
	}

	// True when no filter of any kind is set
	static boolean hasNoFilters()
	{
		List<String> timeFilters = AppState.getInstance().getFirstList();
		List<String> locationFilters = AppState.getInstance().getSecondList();
		Map<String, List<String>> deviceFilters = AppState.getInstance().getIndexMap();
		// Example: two location entries, no time entries and an empty map give 0 + 2 = 2, so the
		// method returns false.
		int count = (timeFilters == null ? 0 : timeFilters.size()) + (locationFilters == null ? 0 : locationFilters.size());
		// Null lists count as empty. AppState's lists hold the cities and device uuids; its index
		// map holds the dates and counts by map entries, not by their list contents.
		return (deviceFilters == null ? 0 : deviceFilters.size()) + count == 0;
	}

	// Adds the given entry to the filter of the current mode
	static void addFilter(PictureFilterListView view, Map<String, Object> item)
	{
		// Mode 2 passes both "name" and "uuid", like removeFilter.
		switch (view.viewMode)
		{
		case 0:
			view.screenListener.getAudioTracks().size();
			view.screenListener.setSource((String) item.get("name"));
			break;
		case 1:
			view.screenListener.getSubtitles().size();
			view.screenListener.setTitle((String) item.get("name"));
			break;
		case 2:
			view.screenListener.getChapters().size();
			view.screenListener.setSubtitle((String) item.get("name"));
			view.screenListener.setAudioTrack((String) item.get("uuid"));
			break;
		default:
			break;
		}
	}

	// Selects the first entry, clears the filter of the current mode and deselects the rest
	static void clearFilters(PictureFilterListView view)
	{
		// listItems must be non-null and non-empty, or get(0) throws. The adapter is not notified
		// here.
		view.listItems.get(0).put("choose", true);
		switch (view.viewMode)
		{
		case 0:
			view.screenListener.play();
			break;
		case 1:
			view.screenListener.pause();
			break;
		case 2:
			view.screenListener.stop();
			break;
		default:
			break;
		}
		// Starting at 1 keeps the first entry chosen; with four items, entry 0 is true and entries
		// 1 to 3 are false.
		for (int i = 1; i < view.listItems.size(); i++)
		{
			view.listItems.get(i).put("choose", false);
		}
	}

	/**
	 * Returns the PlaybackControl value for the current mode, or 0 for an unknown mode.
	 */
	static int getFilterCount(PictureFilterListView view)
	{
		int count = 0;
		switch (view.viewMode)
		{
		case 0:
			count = view.screenListener.getPosition();
			break;
		case 1:
			count = view.screenListener.getDuration();
			break;
		case 2:
			count = view.screenListener.getVolume();
			break;
		default:
			break;
		}
		return count;
	}

	public PictureFilterListView(Context context)
	{
		super(context);
		// Attached to this view, so the layout's children can be found right after.
		LayoutInflater.from(context).inflate(R.layout.filter_listview, this, true);
		titleView = (TextView) this.findViewById(R.id.list_title);
		// The title stays empty until setTitle supplies one.
		titleView.setText(null);
		closeButton = (ImageButton) this.findViewById(R.id.list_close);
		closeButton.setOnClickListener(new FilterListClickListener(this));
		listItems = null;
		listView = (ListView) this.findViewById(R.id.list_contents);
		adapter = new CategoryAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FilterItemClickListener(this));
	}

	/**
	 * The title and the mode are always set together.
	 */
	public void setTitle(int mode, String title)
	{
		titleView.setText(title);
		viewMode = mode;
	}

	public void setListItem(List<Map<String, Object>> items)
	{
		listItems = items;
		adapter.setItems(listItems, true);
	}

	public void setScreeenListViewListener(PlaybackControl listener)
	{
		screenListener = listener;
	}
}
