/*
 * Runs on the controller's handler 3000 ms after showNoNetwork lists the servers. It hides the
 * progress bar. When no server has been found, it gives the action link the "createVms" tag and
 * the goto_view image and puts the restore_img image on the tip view.
 */
package renterix.me.phone.backup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;

final class HideProgressTask implements Runnable {
	final BackupController2 controller;

	HideProgressTask(BackupController2 controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// INVISIBLE keeps the bar's space in the layout, unlike GONE.
		controller.progressBar.setVisibility(View.INVISIBLE);
		// These are the settings showDisabled applies, except for the tip image. The visibility of
		// the tip and action views is left unchanged.
		if (controller.foundServers.size() == 0) {
			controller.actionView.setTag("createVms");
			controller.actionView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			Bitmap bitmap = BitmapUtils.decodeResource(controller.activity, R.drawable.goto_view);
			Drawable drawable = new BitmapDrawable(controller.activity.getResources(), bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			controller.actionView.setCompoundDrawables(null, null, drawable, null);

			Bitmap bitmap2 = BitmapUtils.decodeResource(controller.activity, R.drawable.restore_img);
			Drawable drawable2 = new BitmapDrawable(controller.activity.getResources(), bitmap2);
			drawable2.setBounds(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
			controller.tipView.setCompoundDrawables(null, drawable2, null, null);
		}
	}

}
