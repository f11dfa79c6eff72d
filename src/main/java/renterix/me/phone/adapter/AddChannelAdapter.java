/*
 * List adapter for channels that can be added. Each row's button reads Open or Install depending
 * on whether the channel's category is in SelveVelApp.sKeys. addSystemChannel queues an add-on
 * download through DownloadService. updateProgress finds the row's progress bar by view tag, and
 * updateState adds a finished channel to sKeys and rebinds the list so its button reads Open.
 */
package renterix.me.phone.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pellador.app.item.AppItem;
import renterix.me.lib.download.DownloadTask;
import renterix.me.lib.download.ExecutorDownloadTask;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.query.callback.ItemListCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.service.DownloadService;

/**
 * Channels that can be added. The button opens an installed channel or downloads a new one; the
 * progress bar of a row is tagged with the channel's category, the id its download carries.
 */
public final class AddChannelAdapter extends BaseListAdapter<AppItem> {

	/**
	 * This context shows the dialog and toasts and starts the download service.
	 */
	final Context context3;
	/**
	 * Until this is set, updateProgress finds no bar and does nothing.
	 */
	ListView listView;
	ItemListCallback channelLoader;

	public AddChannelAdapter(Context context) {
		super(context);
		this.context3 = context;
	}

	public final void setChannelLoader(ItemListCallback channelLoader) {
		this.channelLoader = channelLoader;
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder;
		// A recycled row reuses its holder, so every field below is set again on each bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.allchannellistitem, null);
			holder = new DownloadViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.channel_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.channel_icon);
			holder.actionButton = (Button) convertView.findViewById(R.id.allchannelitembtn);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.common_progress_bar);
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}
		AppItem channel = items.get(position);
		// Installed are the ids that the add-on list last found (the store can't tell).
		channel.setEnabled(SelveVelApp.sKeys.contains(channel.getCategory()));
		// The store's items carry the name in iconUrl and the id in name and category.
		holder.titleView.setText(channel.getIconUrl());
		holder.iconView.setImageResource(R.drawable.internet_favorite);
		// updateProgress looks this tag up by the download item's title, so a channel's download
		// must carry its category as that title.
		holder.progressBar.setTag(channel.getCategory());
		// A bound row starts with a hidden bar, so a recycled row never shows another channel's
		// progress until a new update arrives.
		holder.progressBar.setVisibility(View.GONE);
		holder.actionButton.setText(channel.isEnabled() ? R.string.open : R.string.install);
		// A new listener is made per bind so it holds the channel now shown in this row.
		holder.actionButton.setOnClickListener(new ChannelClickListener2(this, channel));
		return convertView;
	}

	/**
	 * Queues the channel's add-on for download, as the detail screen does for an install.
	 */
	final void addSystemChannel(PlaybackRecord item, String id) {
		// With no mounted storage, only the dialog is shown and nothing is queued.
		if (!StorageUtils.isMounted()) {
			new AlertDialog.Builder(context3).setTitle(R.string.error_without_sd_card)
					.setMessage(R.string.please_insert_sd_card).setCancelable(false)
					.setPositiveButton(R.string.dismiss, new DismissListener(this)).create().show();
			return;
		}
		try {
			// checkNetwork throws NetworkUnavailableException when offline, which skips building
			// the intent and shows the toast.
			ConnectionChecker.checkNetwork(context3);
			VideoInfo entry = new VideoInfo(-1, item.getName(), item.getPath(), 0L, Integer.valueOf(0),
					item.getSubtitle().getSource(), -1, item.getDuration(), item.getPath(), "original", id, 0);
			Intent intent = new Intent(context3, DownloadService.class);
			intent.setAction("addons_to_download");
			intent.putExtra("downloading_entry", entry);
			// The same id goes both into the entry and into "addon_entry".
			intent.putExtra("addon_entry", id);
			context3.startService(intent);
		} catch (NetworkUnavailableException e) {
			Toast.makeText(context3, R.string.error_network, Toast.LENGTH_SHORT).show();
		}
	}

	public final void updateProgress(DownloadTask task) {
		// For example, a task whose item title matches a row's category finds that row's bar. A
		// row scrolled out of view is found by nothing, and the update is dropped.
		ProgressBar bar = listView == null ? null : (ProgressBar) listView.findViewWithTag(task.getItem().getTitle());
		if (bar != null) {
			bar.setVisibility(View.VISIBLE);
			bar.setProgress((int) task.getProgress());
		}
	}

	/**
	 * A channel's download finishes once the add-on engine installed it.
	 */
	public final void updateState(DownloadTask task) {
		// Only ExecutorDownloadTask completions count. Adding the title to sKeys makes the next
		// bind show Open for that channel.
		if (task instanceof ExecutorDownloadTask) {
			SelveVelApp.sKeys.add(task.getItem().getTitle());
			notifyDataSetChanged();
		}
	}
}
