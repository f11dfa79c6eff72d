/*
 * An activity shown as a centered, dialog-sized window that hosts the video settings tabs. It
 * reads the playback context from intent extras and exposes it to its fragments through
 * VideoSettingsHost. onCreate sizes the window, decides which tabs are visible and which fragment
 * opens first from isAirplay, decode, type, airplay_mode and isvmsv2. A tab click swaps its
 * fragment into pager_content_view and moves the selected state, while navigateTo pushes sub-pages
 * onto the back stack. JmDNSService runs from onCreate until onDestroy, and result code 15 from a
 * child activity is passed back before finishing.
 */
package renterix.me.phone.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import cn.pellador.airplay.client.DeviceInfo;
import renterix.me.lib.model.PathInfo;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.VideoPlayerController;
import renterix.me.phone.fragment.AirplayFragment;
import renterix.me.phone.fragment.SubtitleCharFragment;
import renterix.me.phone.fragment.BitrateFragment;
import renterix.me.phone.fragment.DecodeQualityFragment;
import renterix.me.phone.fragment.VideoInfoFragment;
import renterix.me.phone.host.VideoSettingsHost;
import renterix.me.phone.service.JmDNSService;

public class VideoSettingDialog extends FragmentActivity implements
		View.OnClickListener, VideoSettingsHost {
	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;
	private TextView tabFour;
	private String channelName;
	/**
	 * Holds -1 when the "decode" extra is missing.
	 */
	private int decode;
	private String qualitys;
	private int type;
	/**
	 * Stays null until a caller stores a map through setLists, and lives only as long as this
	 * activity.
	 */
	private Map<String, List<PathInfo>> lists = null;
	private boolean isVmsFile;
	private DeviceInfo airplayInfo;
	private boolean isAirplay;
	private int airplayMode = 0;
	private int videoSize = 0;
	private boolean isVmsV2 = false;
	private Intent serviceIntent;
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this comes before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		Intent intent = getIntent();
		channelName = intent.getStringExtra("channelname");
		decode = intent.getIntExtra("decode", -1);
		qualitys = intent.getStringExtra("qualitys");
		type = intent.getIntExtra("type", 0);
		isVmsFile = intent.getBooleanExtra("isvmsFile", false);
		airplayInfo = (DeviceInfo) intent
				.getSerializableExtra("airplay");
		isAirplay = intent.getBooleanExtra("isAirplay", false);
		airplayMode = intent.getIntExtra("airplay_mode", 0);
		videoSize = intent.getIntExtra("videoSize", 0);
		isVmsV2 = intent.getBooleanExtra("isvmsv2",false);
		resolution = intent.getStringExtra("resolution");
		bitrate = intent.getStringExtra("bitrate");
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Example: a 1080 x 1920 display gives a window of 831 x 1497.
		params.height = (int) (height * 0.78);
		params.width = (int) (width * 0.77);
		window.setAttributes(params);
		setContentView(R.layout.settings_page);
		// A touch outside the window finishes the activity, with no result set.
		setFinishOnTouchOutside(true);
		tabOne = (TextView) findViewById(R.id.settings_physical_tab_text_view);
		tabOne.setSelected(true);
		tabThree = (TextView) findViewById(R.id.settings_transfer_characters_text_view);
		tabTwo = (TextView) findViewById(R.id.settings_hard_soft_decoding_text_view);
		tabFour = (TextView) findViewById(R.id.settings_airplay_text_view);
		ImageView playThree = (ImageView) findViewById(R.id.transfer_characters_play_imageview);
		ImageView playTwo = (ImageView) findViewById(R.id.video_hard_soft_decoding_play_imageview);
		ImageView playOne = (ImageView) findViewById(R.id.physical_condition_play_imageview);
		ImageView playFour = (ImageView) findViewById(R.id.airplay_play_imageview);
		tabOne.setOnClickListener(this);
		tabThree.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabFour.setOnClickListener(this);

		if(!isAirplay){
			// Without AirPlay, decode 1 with type 0 or 1 hides the decoding and transfer tabs,
			// leaving video info and, unless isVmsV2, the AirPlay tab.
			if(decode == 1 && type <=1){
				tabTwo.setVisibility(View.GONE);
				playTwo.setVisibility(View.GONE);
				tabThree.setVisibility(View.GONE);
				playThree.setVisibility(View.GONE);
			}
			Fragment fragmentVideoInfo = Fragment.instantiate(this,
					VideoInfoFragment.class.getName());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.pager_content_view, fragmentVideoInfo)
					.commit();
		}
		else {
			tabOne.setVisibility(View.GONE);
			playOne.setVisibility(View.GONE);
			// In AirPlay mode, type 0 or 1 hides the transfer tab.
			if (type <= 1) {
				tabThree.setVisibility(View.GONE);
				playThree.setVisibility(View.GONE);
			}
			tabTwo.setSelected(true);
            // airplay_mode 1 with type 0 or 1 also hides decoding and opens the AirPlay page
            // first; otherwise the decode quality page opens first.
            if (airplayMode == 1 && type <= 1) {
                tabTwo.setVisibility(View.GONE);
                playTwo.setVisibility(View.GONE);
                Fragment fragmentAirplay = Fragment
                        .instantiate(this, AirplayFragment.class.getName());
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.pager_content_view, fragmentAirplay)
                        .commit();
            } else {
                Fragment fragmentVideoDecode = Fragment.instantiate(this,
                        DecodeQualityFragment.class.getName());
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.pager_content_view, fragmentVideoDecode)
                        .commit();

            }
		}
		if(isVmsV2){
			tabFour.setVisibility(View.GONE);
			playFour.setVisibility(View.GONE);
		}
		lists = null;
		// The same intent is kept so that onDestroy can stop exactly this service.
		serviceIntent = new Intent(this, JmDNSService.class);
		this.startService(serviceIntent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.settings_physical_tab_text_view:
			// Tapping the tab already selected does nothing; otherwise the new page replaces the
			// current one and only this tab is marked selected.
			if (!v.isSelected()) {
				Fragment fragmentVideoInfo = Fragment.instantiate(this,
						VideoInfoFragment.class.getName());
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.pager_content_view, fragmentVideoInfo)
						.commit();
				tabOne.setSelected(true);
				tabTwo.setSelected(false);
				tabThree.setSelected(false);
                tabFour.setSelected(false);
			}
			break;
		case R.id.settings_hard_soft_decoding_text_view:
			if (!v.isSelected()) {
				Fragment fragmentVideoDecode = Fragment.instantiate(this,
						DecodeQualityFragment.class.getName());
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.pager_content_view, fragmentVideoDecode)
						.commit();
				tabOne.setSelected(false);
				tabTwo.setSelected(true);
				tabThree.setSelected(false);
                tabFour.setSelected(false);
			}
			break;
		case R.id.settings_transfer_characters_text_view:
			if (!v.isSelected()) {
				Fragment fragmentVideoBitrate = Fragment.instantiate(this,
						BitrateFragment.class.getName());
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.pager_content_view, fragmentVideoBitrate)
						.commit();
				tabOne.setSelected(false);
				tabTwo.setSelected(false);
				tabThree.setSelected(true);
                tabFour.setSelected(false);
			}
			break;
        case R.id.settings_airplay_text_view:
            if (!v.isSelected()) {
                Fragment fragmentAirplay = Fragment
                        .instantiate(this, AirplayFragment.class.getName());
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.pager_content_view, fragmentAirplay)
                        .commit();
                tabOne.setSelected(false);
                tabTwo.setSelected(false);
                tabThree.setSelected(false);
                tabFour.setSelected(true);
            }
            break;
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service started in onCreate, even if other components still use it.
        stopService(serviceIntent);
    }

    @Override
	public final String getChannelName() {
		return channelName;
	}

	@Override
	public final int getDecode() {
		return decode;
	}

	@Override
	public final String getQualitys() {
		return qualitys;
	}

	@Override
	public final int getType() {
		return type;
	}

	@Override
	public final void setLists(Map<String, List<PathInfo>> lists) {
		this.lists = lists;
	}

	@Override
	public final boolean isVmsFile() {
		return isVmsFile;
	}

	@Override
	public final DeviceInfo getAirplay() {
		return airplayInfo;
	}

	@Override
	public final boolean isAirplay() {
		return isAirplay;
	}

	@Override
	public final Map<String, List<PathInfo>> getLists() {
		return lists;
	}

	// 0: browse files, 1: back, 2: subtitle characters, 3: subtitle settings
	@Override
	public final void navigateTo(final int id) {
		switch (id) {
		case 2:
			final Fragment fragmentSubtitleChar = Fragment.instantiate(this,
					SubtitleCharFragment.class.getName());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.pager_content_view, fragmentSubtitleChar)
					.addToBackStack(null).commit();
			break;
		case 0:
			final Fragment fragmentFileBrowser = Fragment.instantiate(this,
					FileBrowserFragment.class.getName());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.pager_content_view, fragmentFileBrowser)
					.addToBackStack(null).commit();
			break;
		case 1:
			getSupportFragmentManager().popBackStack();
			break;
		case 3:
			final Fragment fragmentSubSetting = Fragment.instantiate(this,
					OuterSubtitleFragment.class.getName());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.pager_content_view, fragmentSubSetting)
					.addToBackStack(null).commit();
			break;
		}
	}

	/**
	 * Filled from the "resolution" and "bitrate" extras in onCreate.
	 */
	private String resolution;
	private String bitrate;
	@Override
	public final VideoPlayerController getMediaService() {
		// Not held by this activity; the application singleton is asked on every call.
		return SelveVelApp.getInstance().getPlayer();
	}

	@Override
	public final int getVideoSize() {
		return videoSize;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 15 is forwarded with the same data and the activity finishes, so that result
		// reaches whoever started this screen; other codes are ignored.
		if(resultCode == 15){
			setResult(15, data);
			finish();
		}
	}

    @Override
    public final boolean isVmsV2() {
        return isVmsV2;
    }

	@Override
	public final String getResolution() {
		return resolution;
	}

	@Override
	public final String getBitrate() {
		return bitrate;
	}
}
