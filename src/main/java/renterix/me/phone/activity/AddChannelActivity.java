/*
 * Shows the channel store through ChannelListPage and keeps its download states current while the
 * screen lives. onCreate builds the page, loads the downloads and then page 0, and subscribes to
 * SelveVelApp results. onResume registers the page's loader and redraws the page, and onDestroy
 * stops the loader and unsubscribes. Download results reach the page through onResult, sorted by
 * their key.
 */
package renterix.me.phone.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import renterix.me.lib.download.DownloadTask;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.ChannelListPage;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

/**
 * The channel store, paged by ChannelListPage, with the state of the channel downloads.
 */
public class AddChannelActivity extends BaseTitleActivity implements ResultListener {
	private ChannelListPage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_channel_activity);
		initTitleBar();
		titleView.setText(R.string.add_channel);
		rightButton.setVisibility(View.GONE);
		page = new ChannelListPage(this, new Handler());
		// The downloads come first, so the first page already shows their states.
		page.reloadChannels();
		page.loadPage(0);
		// Paired with removeListener in onDestroy, so results stop reaching this page once the
		// screen is gone.
		SelveVelApp.getInstance().addListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		page.registerLoader();
		// A channel uninstalled from its detail shows as such again.
		page.notifyChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		page.stopLoader();
		SelveVelApp.getInstance().removeListener(this);
	}

	@Override
	public final void onResult(Result result) {
		String key = result.getKey();
		// Progress updates and completed downloads go to different page methods, and any other key
		// is ignored.
		if ("refresh.download.update".equals(key)) {
			page.onDownloadProgress((DownloadTask) result.getValue());
		} else if ("refresh.download.complete".equals(key)) {
			page.onDownloadStateChanged((DownloadTask) result.getValue());
		}
	}
}
