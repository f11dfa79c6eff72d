/*
 * Callbacks PluginListAdapter uses to close its dialog, report a download start, or report an item
 * that cannot be played.
 */
package renterix.me.phone.adapter;

public abstract interface PluginActionListener {
	public abstract void dismissDialog();

	public abstract void onDownloadStarted();

	public abstract void showNotPlayable(String path, String title);
}
