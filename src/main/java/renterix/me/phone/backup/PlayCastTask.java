/*
 * Completion callback for CastPanel.playVideo that opens VideoPlayerActivity. It carries the path,
 * title, list position and total captured at request time. It adds the loader's Long result as
 * video.time.extra only when that result is non-null. The other extras use the same keys and the
 * same play type 0 as LocalVideoFragment.onItemClick.
 */
package renterix.me.phone.backup;

import android.content.Intent;
import android.os.Bundle;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.activity.VideoPlayerActivity;

final class PlayCastTask extends AsyncResult<Long> {
    final CastPanel owner;

    private final String path;

    private final String name;

    private final int position;

    private final int total;

    PlayCastTask(CastPanel owner, String videoId, String title, int position, int total) {
        this.owner = owner;
        // The constructor's videoId is what is sent as the path extra.
        this.path = videoId;
        this.name = title;
        this.position = position;
        this.total = total;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(owner.activity, VideoPlayerActivity.class);
        Bundle extras = new Bundle();

        extras.putString("video.path.extra", path);
        extras.putString("video.play.name", name);
        if (value != null)
            extras.putLong("video.time.extra", value.longValue());
        extras.putInt("video.position", position);
        extras.putInt("video.list.totalsize", total);
        extras.putInt("video.play.type", 0);
        intent.putExtras(extras);

        owner.activity.startActivity(intent);
    }
}
