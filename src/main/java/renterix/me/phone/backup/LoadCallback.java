/*
 * Callback for an AirPlay load request made through the controller. A failure, a with no
 * arguments, posts ErrorRunnable to the UI thread. A reply with code 401 posts the password
 * dialog, and code 200 sends three further requests to the device and then posts
 * PlaybackStartRunnable. A null reply or any other code posts ConnectErrorRunnable.
 */
package renterix.me.phone.backup;

import cn.pellador.player.AirPlayServer;
import renterix.me.lib.util.Logger;

final class LoadCallback implements cn.pellador.a.b.j {
	
	final AirPlayController controller;

	final cn.pellador.a.b.f request;

	final cn.pellador.a.b.e device;


	LoadCallback(AirPlayController controller2, cn.pellador.a.b.f requestsender, cn.pellador.a.b.e device) {
		this.controller = controller2;
		this.request = requestsender;
		this.device = device;
	}

	@Override
	public final void a() {
		this.controller.activity.runOnUiThread(new ErrorRunnable(this));

	}

	@Override
	public final void a(cn.pellador.a.b.h response) {
		// The request is given a null callback before the reply is examined.
		this.request.a((cn.pellador.a.b.j) null);
		Logger.info("ActionBarController", "responseOk"
				+ (response != null ? Integer.valueOf(response.a()) : null));
		if ((response != null) && (response.a() == 401)) {
			this.controller.activity
					.runOnUiThread(new LoginErrorRunnable(this, response));
		} else if ((response != null) && (response.a() == 200)) {

			cn.pellador.a.b.g.a(this.device).a(new cn.pellador.a.a.e(1.0D, this.controller.airPlayService));

			byte[] bytes = AirPlayServer.plistXmltobin(cn.pellador.a.a.h.d());

			// Both setProperty requests carry the same bytes, converted from the plist XML
			// returned by h.d().
			cn.pellador.a.b.g.a(this.device).b(
					new cn.pellador.a.a.h(this.controller.airPlayService,
							"setProperty?forwardEndTime", bytes));

			cn.pellador.a.b.g.a(this.device).b(
					new cn.pellador.a.a.h(this.controller.airPlayService,
							"setProperty?reverseEndTime", bytes));

			this.controller.activity.runOnUiThread(new PlaybackStartRunnable(
					this));
		} else {
			this.controller.activity.runOnUiThread(new ConnectErrorRunnable(
					this));
		}
	}

}
