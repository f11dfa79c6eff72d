/*
 * Turns queued message codes into hide actions on a GestureController, running on the handler's
 * thread. It holds the controller only through a weak reference. A pending message therefore never
 * keeps the controller alive, and it does nothing once the controller has been collected.
 */
package renterix.me.phone.backup;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class ControllerHandler extends Handler {
    private WeakReference<GestureController> playerRef = null;

    public ControllerHandler(GestureController addon) {
        this.playerRef = new WeakReference<GestureController>(addon);
    }

    public static final int VIEW_GONE = 1;
    public static final int VIEW_GONE2 = 2;
    public static final int VIEW_GONE3 = 3;
    public static final int VIEW_GONE4 = 4;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final GestureController player = this.playerRef.get();
        // VIEW_GONE hides the player bars and then cancels any other pending VIEW_GONE. VIEW_GONE4
        // and VIEW_GONE3 each schedule that auto-hide through onDelete and then hide either the
        // time panel or the level overlay. VIEW_GONE2 hides the hint text.
        switch (msg.what) {
            case VIEW_GONE:
                if (player != null) {
                    player.onRefresh();
                    player.onDisconnect();
                }
                break;
            case VIEW_GONE4:
                if (player != null) {
                    player.onDelete();
                    player.hideTimeLayout();
                }
                break;
            case VIEW_GONE2:
                if (player != null) {
                    player.hideHintText();
                }
                break;
            case VIEW_GONE3:
                if (player != null) {
                    player.onDelete();
                    player.overlay.setVisibility(View.GONE);
                }
                break;
        }

    }

}
