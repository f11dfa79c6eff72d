/*
 * Sends a position request of the given type to one AirPlay device over its existing connection
 * and logs the reply.
 */
package renterix.me.phone.backup;

import cn.pellador.airplay.client.ConnectionManager;
import cn.pellador.airplay.client.DeviceConnection;
import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.airplay.request.PositionRequest;

import renterix.me.lib.util.Logger;

final class ReportRequestTask implements Runnable {

    final AirPlayController controller;
    final DeviceInfo request;
    final int type;

    ReportRequestTask(final AirPlayController controller, final DeviceInfo request, final int type) {
        this.controller = controller;
        this.request = request;
        this.type = type;
    }

    @Override
    public final void run() {
        DeviceConnection activity = ConnectionManager.getConnection(request);
        // If the device has no open connection, the task does nothing; it never opens one itself.
        if (activity != null) {
            Logger.info("ActionBarController", "reponse"
                    + activity.sendRequest(new PositionRequest(type, request)));
        }
    }
}
