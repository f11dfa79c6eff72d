/*
 * Receives the page that ListLoader.loadPage returns in startAirPlay. A result stores its title as
 * the controller's path and its artist as the session key, sets that key as the device source and
 * starts playback; a null result restores local playback through recover.
 */
package renterix.me.phone.backup;

import cn.pellador.airplay.client.DeviceInfo;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.model.MediaInfo;

final class AuthCallback extends AsyncResult<MediaInfo>
{
	final DeviceInfo device;
	final AirPlayController controller;

	AuthCallback(AirPlayController controller, DeviceInfo device)
	{
		this.controller = controller;
		this.device = device;
	}

	@Override
	public final void run()
	{
		if (value != null)
		{
			controller.path = value.getTitle();
			controller.sessionKey = value.getArtist();
			controller.device.setSource(controller.sessionKey);
			controller.startPlayback(device);
		} 
		else
		{
			controller.recover();
		}
	}
}
