/*
 * One callback method per browsed page.
 */
package renterix.me.lib.query;

import java.util.List;

import renterix.me.lib.model.PlaybackRecord;

/**
 * Receives one page of a UPnP folder: the records kept, the folder's total and the page's size
 * before filtering. A failed browse gives null and zeros.
 */
public interface BrowseCallback {
	/**
	 * count is taken before filtering, so it can exceed records.size(); page on count and total,
	 * not on the list's size.
	 */
	void onResults(List<PlaybackRecord> records, int total, int count);
}
