/*
 * Stops the AirPlay HTTP server and, when shouldStop is set, calls i on the controller's
 * airPlayService. It then writes "false" into serverStateFlag[0] and wakes one thread waiting on
 * that array.
 */
package renterix.me.phone.backup;

import cn.pellador.player.AirPlayServer;
import cn.pellador.player.CorePlayer;
import renterix.me.lib.util.Logger;

final class HttpServerStopRunnable implements Runnable {

    final AirPlayController controller;

    final boolean shouldStop;

    HttpServerStopRunnable(AirPlayController controller, boolean shouldStop) {
    	this.controller = controller;
        this.shouldStop = shouldStop;
    }

    @Override
    public final void run() {
        Logger.info("ActionBarController", "stop httpServer start");
        CorePlayer.ntLogOutPut("stop httpServer start");
        AirPlayServer.stopServer(); //断开服务器
        Logger.info("ActionBarController", "stop httpServer end");
        CorePlayer.ntLogOutPut("stop httpServer end");
        if(shouldStop) {
        	this.controller.airPlayService.i();
        }
        // notify must be called while holding the array's monitor. The flag is written under the
        // same lock, so a thread that wakes reads the new value.
        synchronized(this.controller.serverStateFlag) {
        	
        	this.controller.serverStateFlag[0] = "false";
        	this.controller.serverStateFlag.notify();
            Logger.info("ActionBarController", "releaseHttpServer notifyAll");
            CorePlayer.ntLogOutPut("releaseHttpServer notifyAll");
        }
    }
}
