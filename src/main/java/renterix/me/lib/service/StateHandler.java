/*
 * Receives the delayed message from DownloadTask, ignoring its what value, and posts checkTask
 * again only when the last attempt left the service in state 3.
 */
package renterix.me.lib.service;

import android.os.Handler;
import android.os.Message;

final class StateHandler extends Handler {
    final DownloadAddonsLibService service;

    StateHandler(DownloadAddonsLibService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (service.state == 3) {
            service.handler.post(service.checkTask);
        }
    }
}
