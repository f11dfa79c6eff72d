/*
 * Hosts BackupController2, which picks the media server that pictures are backed up to. The
 * activity only sets up the action bar and forwards its create and destroy to the controller.
 */
package renterix.me.phone.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import renterix.me.phone.R;
import renterix.me.phone.backup.BackupController2;

/**
 * Picks the media server to back pictures up to (BackupController2), with the backup switch in
 * the action bar. "ext_data_type" is the backup flow's type, 0 when it starts here.
 */
public class PictureBackupActivity extends Activity {
	private BackupController2 controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_backup_activity);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setTitle(R.string.title_backup);
		controller = new BackupController2(this, new Handler());
		// The type is set before initHeader, initViews and onCreate run, so all three already see
		// it.
		controller.setType(getIntent().getIntExtra("ext_data_type", 0));
		controller.initHeader();
		controller.initViews();
		controller.onCreate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with controller.onCreate and lets the controller release what it set up.
		controller.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This is the up arrow turned on by DISPLAY_HOME_AS_UP; it closes the screen instead of
		// going to a parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
