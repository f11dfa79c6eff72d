/*
 * Maps the switch's checked state to the player's subtitle visibility, inverted, so unchecking
 * calls setSubtitleShown(true). Each change goes straight to the video view through the
 * controller, and the listener keeps no state of its own. setSubtitleLoaded also changes the
 * visibility, so the switch and the player can disagree after it runs.
 */
package renterix.me.phone.backup;

import android.widget.CompoundButton;

import java.util.List;
import java.util.Map;

import renterix.me.lib.model.PathInfo;

/**
 * The subtitle switch: checked hides the player's subtitles, unchecked shows them. The file's
 * name and subtitle map come with the switch; showing or hiding needs neither.
 */
final class SubtitleToggleListener implements CompoundButton.OnCheckedChangeListener {
	final BaseVideoListFragment owner;
	final VideoPlayerController controller;

	SubtitleToggleListener(BaseVideoListFragment owner, VideoPlayerController controller,
			boolean isVmsV2, String file, Map<String, List<PathInfo>> subtitles) {
		this.owner = owner;
		this.controller = controller;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		controller.setSubtitleShown(!checked);
	}
}
