/*
 * Click handler that ServerSelectFragment.initViews sets on the SMB library layout; every click
 * calls ConnectionChecker.openSmbLibrary with the owner's activity.
 */
package renterix.me.phone.backup;

import android.view.View;

import renterix.me.lib.util.ConnectionChecker;

final class ServerLayoutClickListener implements View.OnClickListener {
    final ServerSelectFragment owner;

    ServerLayoutClickListener(ServerSelectFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConnectionChecker.openSmbLibrary(this.owner.activity);
    }
}
