package renterix.me.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pellador.libAddons.IAddonsMgrImpl;

import java.io.IOException;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import renterix.me.lib.model.Resource;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.query.callback.QueueCallback;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.service.DownloadService;

//插件列表的adapter
public final class PluginListAdapter extends BaseListAdapter<IAddonsMgrImpl.PluginItem> {

	private QueueCallback imageLoader;
	Context hostContext;
	ListView listView;
	PluginActionListener actionListener;
	private String rootName;
	private String filePrefix = null;

	public PluginListAdapter(Context context) {
		super(context);
		this.hostContext = context;
		// Name of the top parent entry; getView compares item names with it to show the folder
		// icon instead of requesting a thumbnail.
		this.rootName = hostContext.getResources().getString(R.string.topParentName);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		PluginViewHolder holder;
		IAddonsMgrImpl.PluginItem item = items.get(position);

		if (view == null) {
			view = inflater.inflate(R.layout.plugin_list_item, null);
			holder = new PluginViewHolder(this);

			holder.thumbView = (ImageView) view.findViewById(R.id.plugin_thumb);
			holder.titleView = (TextView) view.findViewById(R.id.plugin_title);
			holder.actionButton = (ImageButton) view.findViewById(R.id.plugin_action);
			view.setTag(holder);
		} else {
			holder = (PluginViewHolder) view.getTag();
		}

		holder.titleView.setText(item.m_strName);
		holder.thumbView.setTag(item.m_strThumb);
		// The default icon goes in first. PluginThumbCallback only replaces it with a non-null
		// bitmap, so a recycled row never keeps the previous plugin's picture.
		holder.thumbView.setImageResource(R.drawable.internet_favorite);

		//处理按钮状态
		if (item.m_bIsFolder || hostContext.getResources().getString(R.string.topParentName).equals(item.m_strName)) {
			holder.actionButton.setVisibility(View.GONE);
		} else {
			// queryNames runs for every non-folder row as it is drawn; a null result leaves the
			// button enabled.
			final HashSet<String> path = ProviderFactory.getHostProvider(context).queryNames();
			holder.actionButton.setVisibility(View.VISIBLE);
			if (path != null && path.contains(item.m_strPath)) {
				holder.actionButton.setEnabled(false);
			} else {
				holder.actionButton.setEnabled(true);
			}
			// A new listener is bound on each getView, so the button acts on the position this row
			// now shows.
			holder.actionButton.setOnClickListener(new PluginDownloadClickListener(this, position));
		}
		// Only the top parent entry skips the thumbnail request; every other item, folders
		// included, asks the loader for the thumb keyed by m_strThumb.
		if (rootName.equals(item.m_strName)) {
			holder.thumbView.setImageResource(R.drawable.folder_icon);
		} else {
			final Resource resource = new Resource("addons_program_pic", item.m_strThumb, -1);
			final String key = item.m_strThumb;
			imageLoader.saveArtwork(new PluginThumbCallback(this), resource, context, "addons_program_pic", key);
		}

		return view;
	}

	protected void playItem(IAddonsMgrImpl.PluginItem item) {

		//判断是否存在SD卡
		if (!StorageUtils.isMounted()) {
			Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
			return;
		}

		String filename;

		/**文件名*/
		filename = filePrefix + "_" + item.m_strName;

		Logger.error("jdoe", "filename = " + filename);

		if (item.m_bIsPlayable) {
			if (item.m_strPath.startsWith("plugin://")) {
				imageLoader.onNameResolved(new PluginPlayTask(this, filename), item.m_strPath);
			} else {
				actionListener.dismissDialog();
				downloadFile(item.m_strPath, item.m_strPath, filename);
			}
		} else {
			Logger.info("jdoe", "video is not playable");
			actionListener.showNotPlayable(item.m_strPath, filename);
		}
	}

	public void setImageLoader(QueueCallback imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Synchronized on the adapter, so a click and a PluginPlayTask never run this body at the same
	 * time.
	 */
	public synchronized void downloadFile(String path, String url, String filename) {

		//替换文件名中不允许的字符
		Pattern p = Pattern.compile("[\\/|?\":<>*：]");
		Matcher m = p.matcher(filename);
		filename = m.replaceAll("_");
		Logger.info("jdoe", "download name=" + filename);
		String folder = null;
		try {
			folder = CacheUtils.getCacheDirWithNoMedia("/downloads", false).getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//如果文件存在，取其唯一的名字
		filename = MediaUtils.generateUniqueName(folder, filename, ".mp4");
		VideoInfo v = new VideoInfo(-1, filename + ".mp4", url, 0L, Integer.valueOf(0), "addons_video", -1, 0L, path, "original", null, 0);

		Intent i = new Intent(context, DownloadService.class);
		i.setAction("add_to_download");
		i.putExtra("downloading_entry", v);
		context.startService(i);
		actionListener.dismissDialog();
	}

	public void setActionListener(PluginActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setFilePrefix(String filePrefix) {
		this.filePrefix = filePrefix;
	}

}
