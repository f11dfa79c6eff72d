/*
 * Resends the play request on a worker thread after a password has been entered. It looks up the
 * device's open connection, points its replies at a LoadCallback, and sends a binary-plist
 * PlayRequest for mediaUrl; without a connection, nothing is sent.
 */
package renterix.me.phone.backup;

import cn.pellador.airplay.client.AirPlayConnection;
import cn.pellador.airplay.client.ConnectionManager;
import cn.pellador.airplay.request.PlayRequest;
import cn.pellador.player.AirPlayServer;

final class AuthSubmitTask implements Runnable
{
	final AuthDialogOkListener listener;

	AuthSubmitTask(AuthDialogOkListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		AirPlayController controller = listener.controller;
		AirPlayConnection airPlayHandle = ConnectionManager
				.getConnection(controller.airPlayService);
		if (airPlayHandle != null)
		{
			airPlayHandle.setListener(new LoadCallback(
					controller, airPlayHandle,
					controller.airPlayService));
			// Start share of the media: position 45000 over duration 90000 gives 0.5, and a zero
			// duration keeps 0.0 instead of dividing by zero.
			double percentage = 0.0;
			if (controller.duration != 0)
				percentage = (double) controller.position
						/ controller.duration;

			PlayRequest request = new PlayRequest(
					controller.mediaUrl, percentage,
					controller.airPlayService);
			request.setBody(AirPlayServer.plistXmltobin(request
					.getPlistXml()));
			airPlayHandle.send(request);
		}
	}
}
