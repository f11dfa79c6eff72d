package renterix.me.phone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import renterix.me.phone.R;
import renterix.me.phone.host.VideoSettingsHost;

/**
 * First page of the video settings: what the host knows of the video, and the entries to the
 * subtitle pages (file browser, characters, subtitle settings) that the host opens by number.
 */
public class VideoInfoFragment extends BaseFragment implements View.OnClickListener {
	private VideoSettingsHost host;

	@Override
	public void onAttach(Activity activity) {
		host = (VideoSettingsHost) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.videosetting_video_content, null);
		((TextView) rootView.findViewById(R.id.video_name_tv_id)).setText(host.getChannelName());
		((TextView) rootView.findViewById(R.id.video_resolution_tv_id)).setText(host.getResolution());
		((TextView) rootView.findViewById(R.id.video_bitrate_tv_id)).setText(host.getBitrate());
		rootView.findViewById(R.id.videosetting_subtitle_externalsubtitle).setOnClickListener(this);
		rootView.findViewById(R.id.videosetting_subtitle_char).setOnClickListener(this);
		rootView.findViewById(R.id.videosetting_subtitle_setting).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videosetting_subtitle_externalsubtitle:
			host.navigateTo(0);
			break;
		case R.id.videosetting_subtitle_char:
			host.navigateTo(2);
			break;
		case R.id.videosetting_subtitle_setting:
			host.navigateTo(3);
			break;
		default:
			break;
		}
	}
}
