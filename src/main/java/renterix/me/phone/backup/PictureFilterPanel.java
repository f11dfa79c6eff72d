/*
 * Runs the picture filter screen, where a type list of categories and a filter list of date, city
 * or device rows share one container. The list callbacks swap the type list for the filter list,
 * and seekTo swaps back. setVolume asks the loader for one category's rows, and its callback fills
 * pictureItems and calls showItems. Selections live in local lists mirrored in the AppState
 * singleton: dates through the shared index map, and cities, albums and devices through its first,
 * second and third lists. restoreSelections uses those to rebuild the lists, and initViews must
 * run before setVolume or any callback touches the views.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renterix.me.lib.async.InfoManagerThread;
import renterix.me.lib.query.callback.PictureFilterCallback;
import renterix.me.lib.util.AppState;
import renterix.me.phone.R;
import renterix.me.phone.helper.ServerInfo;
import renterix.me.phone.view.PictureFilterListView;
import renterix.me.phone.view.PictureTypeListView;

public final class PictureFilterPanel extends AbstractController
		implements
			PlaybackControl {

	private FrameLayout container;
	private PictureFilterCallback pictureDataLoader;
	/**
	 * Package-visible so the callbacks in this package can update both lists directly; both are
	 * null until initViews runs.
	 */
	PictureTypeListView typeListView;
	PictureFilterListView filterListView;
	/**
	 * Row maps given to filterListView, reused and cleared on each showItems call.
	 */
	private List<Map<String, Object>> listItems;
	/**
	 * The same map object as AppState's index map, maps each date's part before the dot to the
	 * parts after it, so changes here persist there.
	 */
	private Map<String, List<String>> dateMap;
	private Bundle refreshArgs = new Bundle();
	/**
	 * Selected dates in their full two-part dotted form, matched against row names in showItems.
	 */
	private List<String> selectedDates;
	private List<String> selectedCities;
	private List<String> selectedDevices;
	private List<String> selectedAlbums;
	/**
	 * Rows written by the three list callbacks. Index 0 is the blank row whose count is the total
	 * of the rest.
	 */
	List<ServerInfo> pictureItems = new ArrayList<ServerInfo>();

	public PictureFilterPanel(Activity activity, Handler handler) {
		super(activity, handler);
		pictureDataLoader = InfoManagerThread.obtain(activity, this);
		selectedDates = new ArrayList<String>();
		selectedCities = new ArrayList<String>();
		selectedAlbums = new ArrayList<String>();
		selectedDevices = new ArrayList<String>();
		// Must follow the list creation above, since it appends saved values into those lists.
		restoreSelections();
	}

	/**
	 * Adds both lists to the container and hides the filter list so the type list shows first;
	 * both lists report back to this panel.
	 */
	public final void initViews(FrameLayout container) {
		this.container = container;
		typeListView = new PictureTypeListView(activity, this);
		this.container.addView(typeListView);
		typeListView.setScreeenListViewListener(this);
		filterListView = new PictureFilterListView(activity);
		this.container.addView(filterListView);
		filterListView.setScreeenListViewListener(this);
		filterListView.setVisibility(View.GONE);
	}

	/**
	 * A missing index map is created and stored back in AppState so later setSource calls write
	 * into shared state. Each key joins each of its values, so key A with values [b, c] adds A.b
	 * and A.c.
	 */
	private void restoreSelections() {
		dateMap = AppState.getInstance().getIndexMap();
		if (dateMap == null) {
			dateMap = new HashMap<String, List<String>>();
			AppState.getInstance().setIndexMap(dateMap);
		}
		if (dateMap != null && dateMap.size() > 0) {
			for (String key : dateMap.keySet()) {
				List<String> dirstring = dateMap.get(key);
				for (String string : dirstring) {
					selectedDates.add(key + "." + string);
				}

			}
		}
		List<String> cityList = AppState.getInstance().getFirstList();
		if (cityList != null && cityList.size() > 0) {
			selectedCities.addAll(cityList);
		}
		List<String> audioTrackList = AppState.getInstance().getSecondList();
		if (audioTrackList != null && audioTrackList.size() > 0) {
			selectedAlbums.addAll(audioTrackList);
		}

		List<String> subtitle = AppState.getInstance().getThirdList();
		if (subtitle != null && subtitle.size() > 0) {
			selectedDevices.addAll(subtitle);
		}

	}

	public final void refreshStatus() {
		// Does nothing before initViews has built the type list.
		if (typeListView != null) {
			typeListView.setStatus(AppState.getInstance().getCount());
			typeListView.setTypeList(activity.getResources().getStringArray(R.array.picture_types));
		}
	}

	/**
	 * 设置相簿的item的值
	 * 
	 * @param listInfo
	 *            相簿的信息
	 * @param type
	 *            相簿类型:0 时间,1 城市,2 设备
	 */
	public final void showItems(List<ServerInfo> listInfo, int type) {
		// Because listItems is reused, rows from the previously shown category are dropped here.
		if (listItems == null) {
			listItems = new ArrayList<Map<String, Object>>();
		} else {
			listItems.clear();
		}

		// Every row gets a name and total. If the type has no saved selection, only row 0, the
		// total row, is checked; with no cities selected, three city rows come out true, false,
		// false.
		for (int i = 0; i < listInfo.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// A type other than 0, 1 or 2 matches no case, so an empty map is added for each row.
			switch (type) {
				case 0 :
					map.put("name", listInfo.get(i).name);
					map.put("total", listInfo.get(i).port);
					if (selectedDates.size() > 0) {
						if (selectedDates.contains(listInfo.get(i).name)) {
							map.put("choose", true);
						} else {
							map.put("choose", false);
						}
					} else {
						if (i == 0) {
							map.put("choose", true);
						} else {
							map.put("choose", false);
						}
					}
					break;
				case 1 :
					map.put("name", listInfo.get(i).name);
					map.put("total", listInfo.get(i).port);
					if (selectedCities.size() > 0) {
						if (selectedCities.contains(listInfo.get(i).name)) {
							map.put("choose", true);
						} else {
							map.put("choose", false);
						}
					} else {
						if (i == 0) {
							map.put("choose", true);
						} else {
							map.put("choose", false);
						}
					}
					break;
				case 2 :
					map.put("name", listInfo.get(i).name);
					// Only device rows carry the url, under the key "uuid".
					map.put("uuid", listInfo.get(i).url);
					map.put("total", listInfo.get(i).port);
					if (selectedDevices.size() > 0) {
						if (selectedDevices.contains(listInfo.get(i).name)) {
							map.put("choose", true);
						} else {
							map.put("choose", false);
						}
					} else {
						if (i == 0) {
							map.put("choose", true);
						} else {
							map.put("choose", false);
						}
					}
					break;
			}

			listItems.add(map);
		}

		filterListView.setListItem(listItems);

	}

	/**
	 * Points the loader's listener at this panel, skipped when the loader is null.
	 */
	public final void register() {
		if (pictureDataLoader != null)
			pictureDataLoader.setListener(this);
	}

	@Override
	public final void handleError(Exception error) {
	}

	@Override
	public final void seekTo(int position) {

		// Refreshes the grid for category 0, 1 or 2; any other value only refreshes the selection
		// before the type list comes back in place of the filter list.
		switch (position) {
			case 0 :
				typeListView.refreshFirstGrid();
				break;
			case 1 :
				typeListView.refreshSecondGrid();
				break;
			case 2 :
				typeListView.refreshThirdGrid();
				break;
			default :
				break;
		}
		typeListView.refreshSelection();
		typeListView.setVisibility(View.VISIBLE);
		filterListView.setVisibility(View.GONE);
	}

	@Override
	public final void setVolume(int volume) {
		// Requests the rows for type 0, 1 or 2, and its callback then shows the filter list. The
		// title also sets the list's mode, which picks the filter its rows add to.
		switch (volume) {
			case 0 :
				pictureDataLoader
						.onDatesLoaded(new PictureDatesCallback(this));
				String title = activity.getResources().getString(R.string.all_backup_photo);
				filterListView.setTitle(volume, title);
				break;
			case 1 :
				pictureDataLoader
						.onCitiesLoaded(new PictureCitiesCallback(this));
				filterListView.setTitle(volume, activity.getResources().getString(R.string.picture_cities));
				break;

			case 2 :
				this.pictureDataLoader
						.onDevicesLoaded(new PictureDevicesCallback(this));
				filterListView.setTitle(volume, activity.getResources().getString(R.string.picture_devices));
				break;

			default :
				break;
		}

	}

	/**
	 * 设置相簿所有相片的数量
	 */
	public final void loadAllTotals() {
		// The all-pictures total comes from the loader's onDeviceCount; the next two use
		// onCityCount and onDateCount.
		pictureDataLoader.onDeviceCount(new AllPictureTotalsCallback(this));
	}

	/**
	 * 设置相簿最近拍摄的数量
	 */
	public final void loadLastTotals() {
		pictureDataLoader.onCityCount(new LastPictureTotalsCallback(this));
	}

	/**
	 * 设置相簿最近备份的数量
	 */
	public final void loadLastBackupTotals() {
		pictureDataLoader.onDateCount(new LastBackupPictureTotalsCallback(this));
	}

	@Override
	public final void setSource(String value) {
		// Adds a date selection in the form A.B: B is stored under key A in dateMap and A.B in
		// selectedDates. Any other number of dotted parts is ignored, and a repeated value is
		// added again.
		String[] dates = value.split("\\.");
		if (dates != null && dates.length == 2) {
			String key = dates[0];
			if (dateMap.size() == 0) {
				List<String> stringList = new ArrayList<String>();
				stringList.add(dates[1]);
				dateMap.put(key, stringList);
			} else {
				if (dateMap.containsKey(key)) {
					List<String> stringList = dateMap.get(key);
					stringList.add(dates[1]);
				} else {
					List<String> stringList = new ArrayList<String>();
					stringList.add(dates[1]);
					dateMap.put(key, stringList);
				}
			}
			selectedDates.add(value);
		}

	}

	@Override
	public final void setSubtitle(String value) {
		// Adds a device selection locally and to AppState's third list, which is created and
		// stored if absent. A repeat is added again.
		selectedDevices.add(value);
		List<String> deviceslist = AppState.getInstance().getThirdList();
		if (deviceslist == null) {
			deviceslist = new ArrayList<String>();
			AppState.getInstance().setThirdList(deviceslist);
		}
		deviceslist.add(value);
	}

	@Override
	public final void setAudioTrack(String value) {
		// Adds an album selection, mirrored in AppState's second list in the same way.
		selectedAlbums.add(value);
		List<String> audioTrackList = AppState.getInstance().getSecondList();
		if (audioTrackList == null) {
			audioTrackList = new ArrayList<String>();
			AppState.getInstance().setSecondList(audioTrackList);
		}
		audioTrackList.add(value);
	}

	@Override
	public final void setTitle(String value) {
		// Adds a city selection, mirrored in AppState's first list in the same way.
		selectedCities.add(value);
		List<String> cityList = AppState.getInstance().getFirstList();
		if (cityList == null) {
			cityList = new ArrayList<String>();
			AppState.getInstance().setFirstList(cityList);
		}
		cityList.add(value);
	}

	@Override
	public final void setAspect(String value) {
		// Removes a date selection. A key with several values drops only the matching value, while
		// a key with one value is removed whole, so removing A.B when A maps to [B] deletes key A.
		if (selectedDates.size() != 0 || dateMap.size() != 0) {
			if (selectedDates.contains(value)) {
				String[] dates = value.split("\\.");
				if (dates != null && dates.length == 2) {
					String key = dates[0];

					if (dateMap.containsKey(key)) {
						List<String> stringlist = dateMap.get(key);
						if (stringlist.size() > 1) {
							stringlist.remove(dates[1]);
						} else {
							dateMap.remove(key);
						}

					}

				}
				// List.remove(Object) drops only the first occurrence of a repeated value.
				selectedDates.remove(value);
			}
		}

	}

	@Override
	public final void setHeader(String value) {
		// Removes the city from the local list and from AppState's first list, one occurrence
		// each.
		if (selectedCities.contains(value)) {
			selectedCities.remove(value);
		}

		List<String> cityList = AppState.getInstance().getFirstList();
		if (cityList != null) {
			if (cityList.contains(value)) {
				cityList.remove(value);
			}

		}

	}

	@Override
	public final void setFooter(String value) {
		// Removes the device from the local list and from AppState's third list, one occurrence
		// each.
		if (selectedDevices.contains(value)) {
			selectedDevices.remove(value);
		}
		List<String> subtitle = AppState.getInstance().getThirdList();
		if (subtitle != null) {
			if (subtitle.contains(value)) {
				subtitle.remove(value);
			}
		}

	}

	@Override
	public final void setCaption(String value) {
		// Removes the album from the local list and from AppState's second list, one occurrence
		// each.
		if (selectedAlbums.contains(value)) {
			selectedAlbums.remove(value);
		}

		List<String> audioTrackList = AppState.getInstance().getSecondList();
		if (audioTrackList != null) {
			if (audioTrackList.contains(value)) {
				audioTrackList.remove(value);
			}
		}

	}

	@Override
	public final void play() {
		// Because dateMap is AppState's index map, clearing it also drops the stored dates.
		if (selectedDates != null) {
			selectedDates.clear();
			dateMap.clear();
		}
	}

	@Override
	public final void pause() {
		// Clears every city selection, both locally and in AppState.
		if (selectedCities != null) {
			selectedCities.clear();
		}

		List<String> cityList = AppState.getInstance().getFirstList();
		if (cityList != null) {
			cityList.clear();
		}
	}

	@Override
	public final void stop() {
		// Clears album and device selections together, both locally and in AppState.
		if (selectedAlbums != null) {
			selectedAlbums.clear();
		}

		if (selectedDevices != null) {
			selectedDevices.clear();
		}

		List<String> audioTrackList = AppState.getInstance().getSecondList();
		if (audioTrackList != null) {
			audioTrackList.clear();
		}

		List<String> deviceslist = AppState.getInstance().getThirdList();
		if (deviceslist != null) {
			deviceslist.clear();
		}
	}

	@Override
	public final int getPosition() {
		// getPosition, getDuration and getVolume report how many dates, cities and devices are
		// selected.
		return selectedDates.size();
	}

	@Override
	public final int getDuration() {
		return selectedCities.size();
	}

	@Override
	public final int getVolume() {
		return selectedDevices.size();
	}

	@Override
	public final List<String> getAudioTracks() {
		// These getters return the selection lists themselves, so changes made by callers change
		// this panel's selections.
		return selectedDates;
	}

	@Override
	public final List<String> getSubtitles() {
		return selectedCities;
	}

	@Override
	public final List<String> getChapters() {
		return selectedDevices;
	}

	@Override
	public final void nextChapter() {
		// Asks for a filter data refresh through the controller's message channel, sending
		// refreshArgs, which this class never fills.
		sendMessage("refresh.selvevel.pictrue.fliter.data", refreshArgs);
	}
}
