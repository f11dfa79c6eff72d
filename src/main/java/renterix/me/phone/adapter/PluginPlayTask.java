package renterix.me.phone.adapter;

import java.io.IOException;

import renterix.me.lib.query.callback.AsyncResult;

/**
 * Runs once a plugin path is resolved; a null value means nothing resolved and nothing is
 * downloaded.
 */
final class PluginPlayTask extends AsyncResult<String> {
	final PluginListAdapter adapter;
	final String filename;

	PluginPlayTask(PluginListAdapter pluginListAdapter, String filename) {
		adapter = pluginListAdapter;
		this.filename = filename;
	}

	@Override
	public final void run() {
		if (this.value != null) {
			try {
				if (false) {
					throw (IOException) null;
				}
				adapter.actionListener.dismissDialog();
				// The resolved value serves as both the path and the URL.
				adapter.downloadFile(this.value, this.value,
						filename);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
