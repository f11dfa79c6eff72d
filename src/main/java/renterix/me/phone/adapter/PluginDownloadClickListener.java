/*
 * Handles the download button of one plugin row. It logs a "channel_download" analytics event,
 * disables the clicked button, tells the action listener a download began, and passes the item at
 * the bound position to playItem.
 */
package renterix.me.phone.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

final class PluginDownloadClickListener implements View.OnClickListener {
	final PluginListAdapter adapter;
	final int position;

	PluginDownloadClickListener(PluginListAdapter pluginListAdapter,
			int position) {
		adapter = pluginListAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(adapter.hostContext, "channel_download");
		try {
			if (false) {
				throw (IOException) null;
			}
			view.setEnabled(false);
			adapter.actionListener.onDownloadStarted();
			adapter.playItem(adapter.items.get(this.position));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
