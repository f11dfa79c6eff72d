/*
 * Fills the subtitle list for one of two modes and sends the tapped row back to the calling
 * activity. selectSubtitle builds PathInfo rows either from the player's track control or from the
 * "outer" list of the controller's subtitle map, gives them to the shared adapter and attaches
 * that adapter to the list. onItemClick reads the row back from the same adapter by position, so
 * it relies on the list that selectSubtitle set.
 */
package renterix.me.phone.backup;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import renterix.me.lib.model.PathInfo;
import renterix.me.lib.view.TrackControl;

/**
 * Subtitle page of the player settings. OPTION_FIRST lists the subtitles the player holds,
 * OPTION_SECOND the outer subtitles of the file's subtitle map. Picking one returns it with result
 * code 11, as the outer subtitle page does, and closes the window.
 */
public final class SubtitleListController extends BaseVideoListFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * The option values reuse the base class's list modes, so selectSubtitle stores them straight
	 * into mode.
	 */
	public static int OPTION_FIRST = MODE_DEFAULT;
	public static int OPTION_SECOND = MODE_LOCAL;

	public SubtitleListController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	/**
	 * setHost and initViews must run first. An empty list shows the list header instead.
	 */
	public final void selectSubtitle(int option) {
		mode = option;
		final VideoPlayerController controller = filter.getMediaService();
		final List<PathInfo> items = new ArrayList<PathInfo>();
		if (option == OPTION_FIRST) {
			final TrackControl tracks = controller.getTrackControl();
			for (int i = 0; i < tracks.getSubtitleCount(); i++) {
				final PathInfo item = new PathInfo();
				item.setTitle(tracks.getSubtitleName(i));
				item.setUrl(tracks.getExtSubtitlePath(i));
				items.add(item);
			}
			// -1 comes back when the player has chosen none, and selects nothing.
			adapter.selectPosition(tracks.getSubtitle(-1));
		} else {
			final Map<String, List<PathInfo>> map = controller.getSubtitleMap();
			// A null map, as before refreshSubtitles has run, or a map with no "outer" entry
			// leaves the list empty.
			if (map != null && map.get("outer") != null) {
				items.addAll(map.get("outer"));
			}
		}
		if (items.isEmpty()) {
			showHeader();
		}
		adapter.setItems(items, false);
		listView.setAdapter(adapter);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final PathInfo item = adapter.getItems().get(position);
		final Intent intent = new Intent();
		intent.putExtra("subouter", item.isRemote());
		intent.putExtra("subname", item.getTitle());
		intent.putExtra("subpath", item.getUrl());
		activity.setResult(11, intent);
		activity.finish();
	}
}
