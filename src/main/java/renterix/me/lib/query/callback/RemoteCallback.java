/*
 * Extends BaseCallback with listing PlaybackRecords for a Subtitle server, a key and two ints;
 * sending, which takes a BrowseCallback and a long instead of a holder; and a connect notice.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.BrowseCallback;

public interface RemoteCallback extends BaseCallback {
	void onRemoteListed(AsyncResult<List<PlaybackRecord>> listener, Subtitle server, String key, int object, int value);
	void onRemoteSent(Subtitle server, String key, BrowseCallback object, long value);
	void onConnect();
}
