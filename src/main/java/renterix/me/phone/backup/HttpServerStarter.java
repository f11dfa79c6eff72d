/*
 * Starts AirPlay for one device through the shared AirPlayController, with the whole sequence
 * running under the lock on the controller's serverStateFlag. It waits while a server is still
 * marked running, starts a local HTTP server for controller.path on the Wi-Fi address, then opens
 * a device connection and sends a play request. controller.airPlayState is 1 while starting, 2
 * once the server is up, and back to 0 on abort. Failures stop AirPlay and post reset or error
 * runnables to the UI thread.
 */
package renterix.me.phone.backup;

import android.net.Uri;

import cn.pellador.airplay.client.ConnectionManager;
import cn.pellador.airplay.client.DeviceConnection;
import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.airplay.client.StatuInfo;
import cn.pellador.airplay.request.PlayRequest;
import cn.pellador.player.AirPlayServer;
import cn.pellador.player.CorePlayer;

import renterix.me.lib.util.Logger;

import java.util.Locale;

final class HttpServerStarter implements Runnable {

    final AirPlayController controller;
    final DeviceInfo request;

    HttpServerStarter(final AirPlayController controller, final DeviceInfo request) {

        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        synchronized (controller.serverStateFlag) {
            // wait until a previous server has been stopped
            while (String.valueOf(true).equals(controller.serverStateFlag[0])) {

                try {
                    Logger.info("ActionBarController", "stopHttpServer wait");
                    CorePlayer.ntLogOutPut("stopHttpServer wait");
                    // wait releases the lock until another thread notifies on the same array; an
                    // interrupt is only printed, and the loop re-checks the flag.
                    controller.serverStateFlag.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // If there is no dialog, or it is hidden, the task stops before any server work and
            // takes the video view out of AirPlay mode.
            if (controller.loadingDialog == null || controller.loadingShown == false) {
                controller.airPlayState = 0;

                if (controller.videoView != null) {
                    controller.videoView.setIsAirPlay(false);
                }

                return;
            }

            controller.airPlayState = 1;
            controller.airPlayService = request;

            CorePlayer.ntLogOutPut("http server start");

            Logger.info("ActionBarController", "http server start" + controller.path);

            // getIpAddress holds the first octet in the lowest byte, so shifts of 0, 8, 16 and 24
            // give the dotted form; e.g. 0x0101A8C0 gives 192.168.1.1.
            int ipAdress = controller.wifiInfo.getIpAddress();

            String ipString = String.format(Locale.US,
                    "%d.%d.%d.%d",
                    (ipAdress & 0xff),
                    (ipAdress >> 8 & 0xff),
                    (ipAdress >> 16 & 0xff),
                    (ipAdress >> 24 & 0xff));

            AirPlayServer.initServer(ipString);

            // deal url
            String decodeUrl = Uri.decode(controller.path);
            // Decoding first means a path that is already percent-encoded is not encoded a second
            // time below.
            String url = decodeUrl;

            if (decodeUrl.startsWith("http://"))
            {
                url = Uri.encode(decodeUrl, "$#=;,?&@:/");
            }

            controller.mediaUrl = AirPlayServer.startServer(url, controller.compatibilityMode);
            int auidoNum = AirPlayServer.getAudioStreamCount();

            // A lastStatus of -1 skips this step; otherwise it is applied only if it is a valid
            // index. E.g. 2 is set when there are three audio streams and skipped when there are
            // two.
            if (controller.lastStatus != -1) {
                if (controller.lastStatus < auidoNum) {
                    AirPlayServer.setAudioStream(controller.lastStatus);
                }
            }

            controller.airPlayState = 2;
            // Checked again so that a dialog dismissed during server start-up stops the server
            // that was just started.
            if (controller.loadingDialog == null || controller.loadingShown == false) {
                CorePlayer.ntLogOutPut("http server cacel");
                Logger.info("ActionBarController", "stopHttpServer cacel");

                controller.stopServer(true);
                controller.airPlayState = 0;

                if (controller.videoView != null) {
                    controller.videoView.setIsAirPlay(false);
                }
                return;
            }

            CorePlayer.ntLogOutPut("http server end");
            Logger.info("ActionBarController", "http server end");

            ConnectionManager.openConnection(controller.airPlayService);

            if (controller.mediaUrl == null || controller.mediaUrl.length() == 0) {
                controller.stopAirPlay();
                controller.airPlayState = 0;
                controller.activity.runOnUiThread(new ShowErrorToast(this));
                return;
            }

            // With no connection, ResetAfterMissing is posted; with no reply or a reply other than
            // 200, ResetAfterFailure is posted. Both only restore the player.
            DeviceConnection activity = ConnectionManager.getConnection(request);

            if (activity != null) {
                StatuInfo statusInfo = activity.sendRequest(new PlayRequest(request));

                if (statusInfo != null && statusInfo.getStatusCode() == 200) {
                    Logger.info("ActionBarController", "play url" + controller.mediaUrl);
                    controller.startAuthentication();
                    controller.playUrl(controller.mediaUrl, request);
                } else {
                    controller.stopAirPlay();
                    if (controller.activity != null && !controller.activity.isFinishing()) {
                        controller.activity.runOnUiThread(new ResetAfterFailure(this));
                    }
                }
            } else {
                controller.stopAirPlay();
                if (controller.activity != null && !controller.activity.isFinishing()) {
                    controller.activity.runOnUiThread(new ResetAfterMissing(this));
                }
            }


        }

    }

}
