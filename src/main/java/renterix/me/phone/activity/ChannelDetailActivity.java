/*
 * Reads the channel's name, id, install flag, add-on path, store id and download state from the
 * intent and sets up a ChannelDetailController with them. Details load by channel id when the
 * channel is installed and by store id otherwise, and the rating loads by store id in both cases.
 * While the screen lives it listens to SelveVelApp results: progress of this channel's download
 * updates the install button, and a finished unzip refreshes the buttons.
 */
package renterix.me.phone.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import renterix.me.lib.download.DownloadTask;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.ChannelDetailController;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

/**
 * A channel of the store, shown by ChannelDetailController: an installed channel's details come
 * from the add-on engine, the others' from the store. The install button follows the channel's
 * download.
 */
public class ChannelDetailActivity extends BaseTitleActivity implements ResultListener {
	private ChannelDetailController controller;
	private String channelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_detail_activity);
		initTitleBar();
		String title = getIntent().getStringExtra("addons_name");
		titleView.setText(title);
		rightButton.setVisibility(View.GONE);
		channelId = getIntent().getStringExtra("channel_id");
		boolean installed = getIntent().getBooleanExtra("channel_isinstall", false);

		controller = new ChannelDetailController(this, new Handler());
		controller.setChannelId(channelId);
		// The download carries the channel's id as its title and the add-on's path as its genre,
		// as the store list's install does.
		controller.setItemInfo(0, channelId, getIntent().getStringExtra("addon_path"));
		// The install state is passed as 1 when installed and 0 when not; the same flag turns the
		// program list on or off.
		controller.updateInstallState(installed ? 1 : 0);
		controller.setProgramListEnabled(installed);
		// Without the extra, the download state is taken as 2.
		controller.setInstallEnabled(getIntent().getIntExtra("addons_donwn_state", 2));
		if (installed) {
			controller.loadAddonById(channelId);
		} else {
			controller.loadAddonInfo(getIntent().getStringExtra("add_id"));
		}
		controller.loadRating(getIntent().getStringExtra("add_id"));
		SelveVelApp.getInstance().addListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		controller.register();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SelveVelApp.getInstance().removeListener(this);
	}

	@Override
	public final void onResult(Result result) {
		String key = result.getKey();
		if ("refresh.download.update".equals(key)) {
			DownloadTask task = (DownloadTask) result.getValue();
			// Downloads are matched by their item's title, which holds the channel id. Updates for
			// other channels are ignored, and a null channelId matches none.
			if (channelId != null && channelId.equals(task.getItem().getTitle())) {
				controller.setInstallEnabled(task.getStatus());
			}
		} else if ("refresh.unzipfile.ok".equals(key)) {
			controller.updateButtons();
		}
	}
}
