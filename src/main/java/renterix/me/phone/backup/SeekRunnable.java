/*
 * Sends a seek request for the given position to the AirPlay device, and does nothing when the
 * service or the request sender is missing.
 */
package renterix.me.phone.backup;

import renterix.me.lib.util.Logger;

final class SeekRunnable implements Runnable {
    final AirPlayController controller;

    final long position;

    SeekRunnable(AirPlayController controller, long position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void run() {
        if (controller.airPlayService != null) {
            cn.pellador.a.b.f requestSender = cn.pellador.a.b.g.a(controller.airPlayService);
            if(requestSender != null) {
                // Integer division by 1000 truncates the position, so 90500 becomes 90.
                cn.pellador.a.b.h response = requestSender.a(new cn.pellador.a.a.f(this.position / 1000L, controller.airPlayService));
                Logger.info("ActionBarController", "reponse" + response);
            }
        }
    }
}
