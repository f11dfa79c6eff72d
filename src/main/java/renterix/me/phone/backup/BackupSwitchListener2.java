/*
 * Saves the backup switch state to the preferences and updates the controller. Turning it on
 * reveals the list, shows progress and runs showNoNetwork, once per enable. Turning it off marks
 * backup as disabled and applies the disabled images.
 */
package renterix.me.phone.backup;

import android.view.View;
import android.widget.CompoundButton;

final class BackupSwitchListener2
		implements CompoundButton.OnCheckedChangeListener {
	final BackupController2 controller;

	BackupSwitchListener2(BackupController2 controller) {
		this.controller = controller;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			controller.activity.getSharedPreferences("renterix.me.pre", 0).edit().putBoolean("backup_on_off", true).commit();
			// Skipped when backup is already enabled, for example by the load callbacks, so their
			// setChecked(true) does not repeat the refresh.
			if (!controller.backupEnabled) {
				controller.listView.setVisibility(View.VISIBLE);
				controller.backupEnabled = true;
				controller.progressBar.setVisibility(View.VISIBLE);
				controller.showNoNetwork();
			}
		} else {
			controller.activity.getSharedPreferences("renterix.me.pre", 0).edit().putBoolean("backup_on_off", false).commit();
			controller.backupEnabled = false;
			controller.showDisabled();
		}
	}
}
