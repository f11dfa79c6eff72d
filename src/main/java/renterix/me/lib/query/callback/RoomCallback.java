/*
 * Extends BaseCallback with Subtitle operations: listing all or by name, loading by int, copying,
 * moving, updating, deleting and checking, plus a StreamInfo lookup by int. Copy and move hand
 * back a Subtitle; update, delete and check hand back a Boolean.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.model.Subtitle;

public interface RoomCallback extends BaseCallback {
	void onRoomsByName(AsyncResult<List<Subtitle>> listener, String object);
	void onRoomDeleted(AsyncResult<Boolean> listener, String object);
	void onRoomChecked(AsyncResult<Boolean> listener, int key, String object);
	void onRoomCopied(AsyncResult<Subtitle> listener, Subtitle object);
	void onRoomMoved(AsyncResult<Subtitle> listener, Subtitle object);
	void onVersionLoaded(AsyncResult<StreamInfo> listener, int object);
	void onRoomLoaded(AsyncResult<Subtitle> listener, int object);
	void onRoomsLoaded(AsyncResult<List<Subtitle>> listener);
	void onRoomUpdated(AsyncResult<Boolean> listener, Subtitle object);
}
