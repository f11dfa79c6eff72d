package renterix.me.phone.backup;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {
    final BaseVideoListFragment owner;

    ControlClickListener(BaseVideoListFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Default mode with a file not from a VMS server opens page 0 (file browser). Local mode, or
        // a VMS file, opens page 3 (outer subtitles). A null host does nothing.
        if (this.owner.filter != null) {
            boolean active = this.owner.filter.isVmsFile();
            if (this.owner.mode == BaseVideoListFragment.MODE_DEFAULT && !active) {
                this.owner.filter.navigateTo(0);
            } else if (this.owner.mode == BaseVideoListFragment.MODE_LOCAL || active) {
                this.owner.filter.navigateTo(3);
            }
        }
    }
}
