/*
 * Lists the player's audio tracks and returns the user's pick to the calling activity. setMode
 * chooses where the rows come from. In local mode the names are read at once from the player's
 * TrackControl. In remote mode, when folder.isVmsV2() holds, stream objects are read from the
 * player into menuAdapter; otherwise the presenter loads the names later through
 * AudioListCallback. onItemClick reads the mode again, puts the chosen index and name into an
 * Intent, sets result code 4 (local) or 12 (remote) and finishes the activity. The mode used for a
 * click should therefore be the one that filled the list.
 */
package renterix.me.phone.backup;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.view.TrackControl;

public final class AudioSelectController
		extends AbstractListFragment implements AdapterView.OnItemClickListener {
	public static int MODE_LOCAL = 0;
	public static int MODE_REMOTE = 1;
	/**
	 * Starts as MODE_LOCAL and changes only through setMode. A value matching neither constant
	 * makes clicks do nothing.
	 */
	private int mode;

	public AudioSelectController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		this.mode = MODE_LOCAL;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicking the row that is already selected does nothing, so the activity stays open and
		// no result is sent.
		if (!this.adapter.isSelected(position)) {
			if (this.mode == MODE_LOCAL) {
				this.adapter.selectPosition(position);

				this.adapter.notifyDataSetChanged();
				MobclickAgent.onEvent(activity, "video_setting", "audio");
				String audioName = (String) this.adapter.getItems().get(position);
				Intent intent = new Intent();

				intent.putExtra("audioindex", position);
				// The name extra joins the index and the name with a colon; for example, position
				// 1 with name "English" gives "1:English".
				intent.putExtra("audioname", position + ":" + audioName);

				this.activity.setResult(4, intent);
				this.activity.finish();
			} else if (this.mode == MODE_REMOTE) {
				// In this branch the rows were put into menuAdapter by loadRemoteAudios as stream
				// objects rather than strings, so the selection and the cast must use menuAdapter.
				if (folder.isVmsV2()) {
					this.menuAdapter.selectPosition(position);
					this.menuAdapter.notifyDataSetChanged();
					MobclickAgent.onEvent(activity, "video_setting", "vms_audio");
					Intent intent = new Intent();
					VideoModel.Streams.Audio audio = (VideoModel.Streams.Audio) this.menuAdapter.getItems().get(position);
					String language = audio.d;
					Integer itemId = audio.f;

					intent.putExtra("audioname", language);
					intent.putExtra("audioindex", position);
					// Field f is sent as a string under "audioid", the same string form that
					// loadRemoteAudios compares with the player's getAudioStreamId().
					intent.putExtra("audioid", String.valueOf(itemId));

					this.activity.setResult(12, intent);
					this.activity.finish();
				} else {
					this.adapter.selectPosition(position);

					this.adapter.notifyDataSetChanged();
					MobclickAgent.onEvent(activity, "video_setting", "vms_audio");
					Intent intent = new Intent();
					String audioName = (String) this.adapter.getItems().get(position);
					intent.putExtra("audioname", audioName);
					intent.putExtra("audioindex", position);
					this.activity.setResult(12, intent);
					this.activity.finish();
				}
			}
		}
	}

	/**
	 * Fills the list for the given mode, so the list view and adapters must already exist. In
	 * local mode a null media service leaves the list as it was, without showing the empty view.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
		if (this.mode == MODE_LOCAL) {
			VideoPlayerController player = folder.getMediaService();
			if (player != null) {
				TrackControl trackControl = player.getTrackControl();
				int count = trackControl.getAudioStreamCount();
				if (count <= 0) {
					this.showEmpty();
				} else {
					List<String> audios = new ArrayList<String>();
					int current = trackControl.getAudioStream();
					for (int i = 0; i < count; i++) {
						audios.add(trackControl.getAudioStreamName(i));
					}
					// Highlights the stream the player is using now; for example, a current value
					// of 1 highlights the second name.
					adapter.selectPosition(current);
					this.adapter.setItems(audios, false);
					this.listView.setAdapter(this.adapter);
				}
			}
		} else if (this.mode == MODE_REMOTE) {
			if (this.folder.isVmsV2()) {
				loadRemoteAudios();
			} else {
				// The media service's artist value is passed as the lookup path. The reply arrives
				// later in AudioListCallback, which selects the entry equal to audioName.
				String currentPath = this.folder.getMediaService().getArtist();
				String audioName = this.folder.getMediaService().getAudioName();
				this.presenter.loadAudioNames(new AudioListCallback(this, audioName), currentPath);
			}
		}
	}

	/**
	 * Selects the first entry whose field f, turned into a string, equals the player's current
	 * audio stream id. A null or empty stream list shows the empty view instead.
	 */
	private void loadRemoteAudios() {
		VideoPlayerController player = this.folder.getMediaService();
		List<VideoModel.Streams.Audio> audios = player.getAudioStreams();
		if ((audios != null) && (audios.size() != 0)) {
			for (int i = 0; i < audios.size(); i++) {
				if (player.getAudioStreamId().equals(String.valueOf(audios.get(i).f))) {
					menuAdapter.selectPosition(i);
					break;
				}
			}
			this.menuAdapter.setItems(audios, false);
			this.listView.setAdapter(this.menuAdapter);
		} else {
			this.showEmpty();
		}
	}
}
