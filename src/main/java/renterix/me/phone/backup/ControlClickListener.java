package renterix.me.phone.backup;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {
    final BaseVideoListFragment owner;

    ControlClickListener(BaseVideoListFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Default mode with an inactive filter applies 0. Local mode, or an active filter, applies
        // 3. Other combinations do nothing, as does a null filter.
        if (this.owner.filter != null) {
            boolean active = this.owner.filter.isActive();
            if (this.owner.mode == BaseVideoListFragment.MODE_DEFAULT && !active) {
                this.owner.filter.apply(0);
            } else if (this.owner.mode == BaseVideoListFragment.MODE_LOCAL || active) {
                this.owner.filter.apply(3);
            }
        }
    }
}
