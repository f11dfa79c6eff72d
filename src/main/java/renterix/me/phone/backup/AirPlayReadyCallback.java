/*
 * Set on the VideoView by startAirPlay; once the view reports that it has stopped, it starts
 * AirPlay playback to the chosen device.
 */
package renterix.me.phone.backup;

import cn.pellador.airplay.client.DeviceInfo;

import renterix.me.lib.view.StopCallback;

final class AirPlayReadyCallback implements StopCallback
{
	final DeviceInfo device;
	final AirPlayController controller;

	AirPlayReadyCallback(AirPlayController controller, DeviceInfo device)
	{
		this.controller = controller;
		this.device = device;
	}

	@Override
	public final void onStopped()
	{
		controller.startPlayback(device);
	}
}
