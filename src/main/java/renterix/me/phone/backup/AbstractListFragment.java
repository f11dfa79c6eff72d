/*
 * Base controller for a list screen with three views: an empty message, a console layout and a
 * list. It also holds a presenter obtained from PlayManagerThread with this controller as its
 * callback. initViews must run before setController or showEmpty, because both dereference the
 * views it looks up. handleError treats a non-null emptyView as the sign that initViews has run.
 * setHost stores the VideoSettingsHost for subclasses to use.
 */
package renterix.me.phone.backup;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renterix.me.lib.async.PlayManagerThread;
import renterix.me.lib.query.callback.VideoDetailCallback;
import renterix.me.phone.R;
import renterix.me.phone.adapter.AudioStreamAdapter;
import renterix.me.phone.adapter.StringSelectAdapter;
import renterix.me.phone.host.VideoSettingsHost;

public abstract class AbstractListFragment extends AbstractController implements View.OnClickListener {
	protected TextView emptyView;
	protected RelativeLayout contentLayout;
	protected ListView listView;
	protected StringSelectAdapter adapter;
	protected AudioStreamAdapter menuAdapter;
	/**
	 * Final and assigned once in the constructor; registerListener binds this controller to it as
	 * listener.
	 */
	protected final VideoDetailCallback presenter;
	protected VideoSettingsHost folder;
	public AbstractListFragment(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		// The presenter can be null, so registerListener() checks it before binding.
		presenter = PlayManagerThread.getPlayInfoManager(activity, this);
	}

	/**
	 * 设置VideoDetailFolder
	 * @param folder 视频设置界面，载体
	 */
	public final void setHost(VideoSettingsHost folder) {
		this.folder = folder;
	}

	
	public static void loadData() {
	
	}

	/**
	 * Safe to call repeatedly: each call just sets this controller as the presenter's listener
	 * again.
	 */
	public final void registerListener() {
		if (presenter != null) {
			presenter.setListener(this);
		}
	}
	
	public static void prepare() {
	}

	public static void unregisterListener() {
	}
	
	/**
	 * 获取资源id，初始化console
	 * @param root 根视图
	 */
	public final void initViews(final View root) {
		// The empty message and the console both start hidden; showEmpty later makes only the
		// empty view visible.
		emptyView = (TextView) root.findViewById(R.id.play_empty);
		//Gone emptyView
		emptyView.setVisibility(View.GONE);
		//Gone contentLayout
		contentLayout = (RelativeLayout) root.findViewById(R.id.play_console);
		contentLayout.setVisibility(View.GONE);
		// Clicks on the console reach onClick, which does nothing unless a subclass overrides it.
		contentLayout.setOnClickListener(this);
		// 初始化
		listView = (ListView) root.findViewById(R.id.videosetting_audio_list);
		// Both adapters are created here, but neither is attached to listView.
		adapter = new StringSelectAdapter(activity);
		menuAdapter = new AudioStreamAdapter(activity);
	}
	/**
	 * 选集点击事件
	 * @param listener
	 */
	public final void setController(AdapterView.OnItemClickListener listener) {
		// Needs initViews first, otherwise listView is still null.
		listView.setOnItemClickListener(listener);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public final void handleError(Exception e) {
		// Every exception is handled the same way, and before initViews it is ignored.
		if (emptyView != null) {
			showEmpty();
		}
	}
	
	/**
	 * Assumes initViews has run, since all three views are dereferenced.
	 */
	protected final void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
}
