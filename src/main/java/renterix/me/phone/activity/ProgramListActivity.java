/*
 * Lists the programs of one add-on channel through ChannelProgramController. Back, and the title
 * bar's finish-editing action, both go up one folder. The controller's manager is attached on
 * every resume and released only when the activity is destroyed.
 */
package renterix.me.phone.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import renterix.me.phone.R;
import renterix.me.phone.backup.ChannelProgramController;

/**
 * The programs of one add-on channel ("channel_id", titled "channel_name"), browsed and played
 * through ChannelProgramController. Back goes up one folder and leaves from the channel's root.
 */
public class ProgramListActivity extends BaseTitleActivity {
	private ChannelProgramController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program_list_activity);
		initTitleBar();
		titleView.setText(getIntent().getStringExtra("channel_name"));
		rightButton.setVisibility(View.GONE);
		String channelId = getIntent().getStringExtra("channel_id");
		// The channel id is used twice: once to build the controller, and once as the folder whose
		// first page (offset 0) is loaded.
		controller = new ChannelProgramController(this, new Handler(), channelId);
		controller.registerEvents();
		controller.loadPageAt(channelId, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		controller.attachManager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		controller.releaseManager();
	}

	/**
	 * The title bar's finish action takes the same path as Back, so both keep the folder history
	 * in step.
	 */
	@Override
	protected final void finishEditing() {
		controller.navigateBack();
	}

	@Override
	public void onBackPressed() {
		controller.navigateBack();
	}
}
