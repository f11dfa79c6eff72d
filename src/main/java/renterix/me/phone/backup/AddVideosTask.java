/*
 * Runs when the loader returns the videos of a path. For each video it asks the loader to check
 * its category, passing a SetFlagTask that writes the answer into owner.active. It ends with a
 * toast saying the fetch is running or was canceled.
 */
package renterix.me.phone.backup;

import android.widget.Toast;

import java.util.List;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class AddVideosTask extends AsyncResult<List<VideoItem>> {
    final VideoListFragment owner;

    AddVideosTask(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final void run() {
        if (value != null) {
            for (VideoItem videoItem : value) {
                // Checked before each item, so a false active set by an earlier SetFlagTask stops
                // the loop with the cancel toast; a null or empty list goes straight to the final
                // toast.
                if (!owner.active) {
                    Toast.makeText(owner.activity, R.string.player_action_fetching_canceled, Toast.LENGTH_LONG).show();
                    return;
                }
                owner.loader.onCategoryChecked(new SetFlagTask(owner), videoItem.getRuntime(), videoItem.getArtwork().getPath());
            }
        }

        if (!owner.active) {
            Toast.makeText(owner.activity, R.string.player_action_fetching_canceled, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.activity, R.string.player_action_fetching, Toast.LENGTH_LONG).show();
        }
    }
}
