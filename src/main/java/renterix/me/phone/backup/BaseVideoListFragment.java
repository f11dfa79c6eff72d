/*
 * Builds the shared controls of a video list panel: the list, a hidden header, edit, delete, sort
 * and mode buttons, a subtitle charset label and a subtitle on/off switch. A presenter is obtained
 * in the constructor, and registerListener can attach this object to it again later. Because
 * initViews reads the airplay, VMS and VMS v2 flags and the media service from the host, setHost
 * must run first. Whether the edit and mode controls show is decided once inside initViews from
 * those flags and the current mode, so mode has to be set before it runs.
 */
package renterix.me.phone.backup;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import renterix.me.lib.async.PlayManagerThread;
import renterix.me.lib.model.PathInfo;
import renterix.me.lib.query.callback.VideoDetailCallback;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.view.NoScrollListView;
import renterix.me.phone.R;
import renterix.me.phone.adapter.CheckableItemAdapter;
import renterix.me.phone.host.VideoSettingsHost;
import renterix.me.phone.view.SwitchButton;

public abstract class BaseVideoListFragment extends AbstractController implements View.OnClickListener{
	protected NoScrollListView listView;
	protected CheckableItemAdapter adapter;
	protected VideoDetailCallback presenter;

	/**
	 * mode holds one of these two values. Only MODE_LOCAL changes anything: in initViews it hides
	 * the mode controls unless the host reports a VMS file.
	 */
	public static int MODE_DEFAULT = 0;
	public static int MODE_LOCAL = 1;
	protected int mode = MODE_DEFAULT;

	protected TextView headerView;
	protected TextView editView,deleteView,sortView,modeView,subtitleView;
	private LinearLayout modeLayout;
	protected VideoSettingsHost filter;

	public BaseVideoListFragment(FragmentActivity activity, Handler handler){
		super(activity,handler);
		// This object is passed as the presenter's listener. registerListener() attaches it again
		// later.
		presenter = PlayManagerThread.getPlayInfoManager(this.activity,this);
	}

	public static void unregisterListener(){};
	
	/**
	 * Does nothing when no presenter could be obtained; otherwise this object becomes the
	 * presenter's listener.
	 */
	public final void registerListener(){
		if (presenter != null) {
			presenter.setListener(this);
		}
	}

	public static void loadData(){}
	
	public static void prepare(){}
	
	/**
	 * Declared final with an empty body, so no subclass can react to errors passed here.
	 */
	@Override
	public final void handleError(Exception exception){};

	public final void setHost(VideoSettingsHost filter) {
		this.filter = filter;
	}

	/**
	 * setHost must be called first, because filter supplies the airplay and VMS flags and the
	 * media service.
	 */
	public final void initViews(View root) {
		listView = (NoScrollListView) root.findViewById(R.id.list);
		adapter = new CheckableItemAdapter(this.activity);

		headerView = (TextView) root.findViewById(R.id.videonote_list_header);
		// The header starts hidden and only showHeader makes it visible.
		headerView.setVisibility(View.GONE);

		editView = (TextView) root.findViewById(R.id.edit_btn);
		final boolean airplay = filter.isAirplay();
		// In airplay mode the edit button is hidden, but its click listener is still attached
		// below.
		if(airplay){
			editView.setVisibility(View.GONE);
		}
		editView.setOnClickListener(new ControlClickListener(this));

		deleteView = (TextView) root.findViewById(R.id.delete_btn);
		final ImageView deleteLineView = (ImageView) root.findViewById(R.id.delete_btn_line);
		deleteView.setVisibility(View.GONE);
		deleteLineView.setVisibility(View.GONE);

		deleteView.setOnClickListener(new FinishClickListener(this));

		sortView = (TextView) root.findViewById(R.id.sort);

		sortView.setOnClickListener(new FinishClickListener2(this));

		modeView = (TextView) root.findViewById(R.id.mode);
		final ImageView modeLineView = (ImageView) root.findViewById(R.id.mode_line);

		final boolean isVmsFile = filter.isVmsFile();
		// Mode controls are hidden when airplay is on, or in local mode for a non-VMS file. For
		// example, MODE_LOCAL with isVmsFile false hides them, and MODE_LOCAL with isVmsFile true
		// keeps them.
		if ((mode == MODE_LOCAL && !isVmsFile)|| airplay) {
			modeView.setVisibility(View.GONE);
			modeLineView.setVisibility(View.GONE);
		}
		modeView.setOnClickListener(new CloseClickListener2(this));

		modeLayout = (LinearLayout) root.findViewById(R.id.mode_layout);
		final ImageView modeLayoutLine = (ImageView) root.findViewById(R.id.mode_layout_line);
		// The same condition hides the mode row and its divider, so they stay in step with the
		// mode button.
		if ((mode == MODE_LOCAL && !isVmsFile)|| airplay) {
			modeLayout.setVisibility(View.GONE);
			modeLayoutLine.setVisibility(View.GONE);
		}
		subtitleView = (TextView) root.findViewById(R.id.choose_sub_char);
		final SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(activity);
		// The stored value is an index into the charset name array, and the default 0 picks the
		// first name. An index at or past the array length throws ArrayIndexOutOfBoundsException.
		final int position = settings.getInt("subcharchoose", 0);
		final String[] charsetNames = MediaUtils.getCharsetNames();
		final String charset = charsetNames[position];
		subtitleView.setText(charset);

		modeLayout.setOnClickListener(new ViewClickListener(this));

		final SwitchButton subtitleButton = (SwitchButton) root.findViewById(R.id.toggle_subtitle);
		final VideoPlayerController controller = filter.getMediaService();
		final String file = controller.getVideoName();
		final Map<String, List<PathInfo>> subtitles = controller.getSubtitleMap();
		final boolean shown = controller.isSubtitleShown();
		// The switch is checked when subtitles are not shown, so its checked state is the inverse
		// of isSubtitleShown.
		subtitleButton.setChecked(!shown);
		final boolean isVms2 = filter.isVmsV2();
		// The listener gets the controller, the VMS v2 flag, the video name and the subtitle map
		// as read at this moment.
		subtitleButton
				.setOnCheckedChangeListener(new SubtitleToggleListener(this,controller, isVms2, file, subtitles));
	}

	/**
	 * listView is only assigned in initViews, so call this after initViews.
	 */
	public final void setController(AdapterView.OnItemClickListener listener){
		listView.setOnItemClickListener(listener);
	};

	protected final void showHeader(){
		headerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
	}

}
