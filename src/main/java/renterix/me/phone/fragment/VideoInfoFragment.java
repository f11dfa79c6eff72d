/*
 * Fills the first video settings page from the host activity and opens its sub-pages. Every shown
 * value is read from the VideoSettingsHost in onCreateView, so the host must be able to answer by
 * the time the view is built. Sub-pages replace this one in the pager_content_view container
 * through open.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import renterix.me.phone.R;
import renterix.me.phone.activity.SubSettingActivity;
import renterix.me.phone.host.VideoSettingsHost;

/**
 * First page of the video settings: what the host knows of the video, and the entries to its
 * audio page, its subtitle page, the online subtitle search (each opened over this page, back
 * returns to it) and the subtitle style (SubSettingActivity, whose result the host hands on).
 */
public class VideoInfoFragment extends BaseFragment implements View.OnClickListener {
	private VideoSettingsHost host;

	@Override
	public void onAttach(Activity activity) {
		// The cast throws if the activity is not a VideoSettingsHost. It runs before super, so
		// host is set for every later callback.
		host = (VideoSettingsHost) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.videosetting_video_content, null);
		((TextView) rootView.findViewById(R.id.video_name_tv_id)).setText(host.getChannelName());
		((TextView) rootView.findViewById(R.id.video_resolution_tv_id)).setText(host.getResolution());
		((TextView) rootView.findViewById(R.id.video_bitrate_tv_id)).setText(host.getBitrate());
		rootView.findViewById(R.id.videosetting_audio).setOnClickListener(this);
		rootView.findViewById(R.id.videosetting_subtitle).setOnClickListener(this);
		rootView.findViewById(R.id.videosetting_subtitle_setting).setOnClickListener(this);
		rootView.findViewById(R.id.videosetting_subtitle_networksubtitle).setOnClickListener(this);
		return rootView;
	}

	/**
	 * Adding the transaction to the back stack is what lets back return to this page. Without it,
	 * back would leave the settings pages altogether.
	 */
	private void open(Fragment page) {
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.pager_content_view, page).addToBackStack(null).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videosetting_audio:
			open(new PlayerSettingFragment());
			break;
		case R.id.videosetting_subtitle:
			open(new SubtitleSettingFragment());
			break;
		case R.id.videosetting_subtitle_setting:
			// Started on the activity, not the fragment, with request code 0, so the result
			// reaches the activity's onActivityResult.
			getActivity().startActivityForResult(new Intent(getActivity(), SubSettingActivity.class), 0);
			break;
		case R.id.videosetting_subtitle_networksubtitle:
			// The search looks for the file's name; the page's download comes back with result 6.
			final Bundle args = new Bundle();
			args.putInt("type", host.getType());
			// Example: a sort key of "/sdcard/Movies/a.mkv" gives "a.mkv". With no sort key, the
			// channel name is used instead.
			final String file = host.getMediaService().getSortKey();
			args.putString("ext_name", file == null ? host.getChannelName() : new File(file).getName());
			final NetWorkSubtitleFragment page = new NetWorkSubtitleFragment();
			page.setArguments(args);
			open(page);
			break;
		default:
			break;
		}
	}
}
