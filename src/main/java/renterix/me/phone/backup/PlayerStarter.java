/*
 * Runs on the controller's handler to open the player for path, asking first when the active
 * network is a mobile one. The network is read through ConnectivityManager; on Wi-Fi, with no
 * active network or any other type, the player opens at once. On mobile an AlertDialog offers
 * ConfirmClickListener, which opens the player, and CancelClickListener.
 */
package renterix.me.phone.backup;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import renterix.me.lib.util.Logger;
import renterix.me.phone.R;

final class PlayerStarter implements Runnable {
	final String path;
	final ChannelProgramController owner;

	PlayerStarter(ChannelProgramController ref, String path) {
		owner = ref;
		this.path = path;
	}

	@Override
	public void run() {
		boolean tip = false;
		if (owner.activity != null) {
			Context context =owner.activity;

			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isAvailable() && info.isConnected()) {
				boolean isConnect = info.getState() == NetworkInfo.State.CONNECTED;
				// The mobile type name is compared ignoring case.
				String tpyeName = info.getTypeName();

				// WIFI环境则直接播放.
				if (("WIFI".equals(tpyeName)) && isConnect) {

				} else if ("mobile".equalsIgnoreCase(tpyeName)) {
					// 移动环境提醒用户需要花流量
					tip = true;
				}

			}
		}

		// The warning is only shown while the activity is alive; if it is finishing, nothing is
		// started.
		if (tip) {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity)
					.setCancelable(true).setTitle(R.string.dialog_title_notice)
					.setMessage(R.string.dialog_play_tip).setPositiveButton(R.string.bt_ok, new ConfirmClickListener(this))
					.setNegativeButton(R.string.bt_cancel, new CancelClickListener(this));
			builder.create();
			if (owner.activity != null && !owner.activity.isFinishing()) {
				builder.show();
			}
		} else {
			Logger.info("ChannelProgramController", "player started and path is " + path);
			owner.startVideoPlayer(path);
		}
	}
}
