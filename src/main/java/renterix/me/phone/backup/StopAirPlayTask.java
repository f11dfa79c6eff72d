/*
 * Stops AirPlay on one device and can also close its connection. A stop request is sent only when
 * controller.airPlayState is 3; in any other state the task at most closes the connection.
 */
package renterix.me.phone.backup;

import cn.pellador.airplay.client.ConnectionListener;
import cn.pellador.airplay.client.ConnectionManager;
import cn.pellador.airplay.client.DeviceConnection;
import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.airplay.request.StopRequest;
import cn.pellador.player.CorePlayer;

import renterix.me.lib.util.Logger;

final class StopAirPlayTask implements Runnable {
    final AirPlayController controller;
    final DeviceInfo request;
    /**
     * When true, the device connection is closed after any stop request; when false, it stays
     * open.
     */
    final boolean shouldClose;

    StopAirPlayTask(final AirPlayController controller, final DeviceInfo request, final boolean shouldStop) {
        this.controller = controller;
        this.request = request;
        this.shouldClose = shouldStop;
    }

    @Override
    public final void run() {
        // A null device makes the task do nothing, and the connection is not closed either.
        if (request == null) {
            return;
        }

        if (controller.airPlayState == 3) {
            CorePlayer.ntLogOutPut("stop start");
            Logger.info("ActionBarController", "stop start");
            DeviceConnection activity = ConnectionManager.getConnection(request);
            if (activity != null) {
                // The listener is cleared before the stop request, so events from this point on no
                // longer reach the previous listener.
                activity.setListener((ConnectionListener) null);
                Logger.info("ActionBarController", "reponse"
                        + activity.sendRequest(new StopRequest(request)));
            }

            Logger.info("ActionBarController", "stop end");
            CorePlayer.ntLogOutPut("stop end");
            // The connection is closed even when none was found for the device above.
            if (request != null && shouldClose) {
                ConnectionManager.closeConnection(request);
            }
        } else if (request != null && shouldClose) {
            ConnectionManager.closeConnection(request);
        }

    }


}
