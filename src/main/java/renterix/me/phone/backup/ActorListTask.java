/*
 * Callback passed to CastPanel.loadActors: when run, it gives CastPanel.showActors the list in its
 * inherited value field, together with the layout captured at creation.
 */
package renterix.me.phone.backup;

import android.widget.LinearLayout;

import java.util.List;

import renterix.me.lib.model.Actor;
import renterix.me.lib.query.callback.AsyncResult;

final class ActorListTask extends AsyncResult<List<Actor>> {
    final CastPanel owner;

    private final LinearLayout layout;

    ActorListTask(CastPanel owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void run() {
        owner.showActors((List<Actor>) value, layout);
    }
}
