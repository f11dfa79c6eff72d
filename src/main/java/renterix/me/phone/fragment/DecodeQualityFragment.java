/*
 * Settings panel with two single-choice lists built from host state: a decoder list and, for types
 * other than 0 and 1, a quality list. Each list's click listener reports the choice through the
 * activity result and finishes the activity; the cancel view finishes it with no choice. VMS files
 * lose one decoder entry, and the quality list loses its "auto" row unless isVmsV2 is true, so
 * stored indexes are shifted to match the rows shown.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import renterix.me.lib.view.NoScrollListView;
import renterix.me.phone.R;
import renterix.me.phone.adapter.StringSelectAdapter;
import renterix.me.phone.host.VideoSettingsHost;

public class DecodeQualityFragment extends BaseFragment {
	private View cancelView;
	private NoScrollListView qualityList;
	private TextView qualityTitle;
	StringSelectAdapter decodeAdapter;
	private NoScrollListView decodeList;
	private TextView decodeTitle;
	StringSelectAdapter qualityAdapter;
	/**
	 * Order of the quality values; QualityItemClickListener maps a tapped row back to an entry
	 * here.
	 */
	String[] qualityOptions = { "auto", "original", "fullhd", "hd", "sd" };
	private VideoSettingsHost host;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		host=(VideoSettingsHost) activity;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.video_setting_decode_quality, null);
		String[] decodes = getActivity().getResources().getStringArray(R.array.decode_options);
		// qualityList is given the decoder adapter, and decodeList further down is given the
		// quality adapter.
		qualityList = (NoScrollListView) rootView.findViewById(R.id.video_setting_decode_list);
		qualityTitle = (TextView) rootView.findViewById(R.id.video_setting_quality_title);
		decodeAdapter = new StringSelectAdapter(getActivity());
		decodeAdapter.clearSelection();
		boolean isVms=host.isVmsFile();
		List<String> decodeeds=new ArrayList<String>();
		// For a VMS file the entry at index 1 is left out, so every later entry moves up one row.
		if(isVms){
			for (int i = 0; i < decodes.length; i++) {
				if(i!=1){
					decodeeds.add(decodes[i]);
				}
			}
		}else{
			decodeeds=Arrays.asList(decodes);
		}
		decodeAdapter.setItems(decodeeds, false);
		qualityList.setAdapter(decodeAdapter);
		int decode = host.getDecode();
		// Both -1 and 3 fall back to row 2.
		if (decode == -1||decode==3) {
			decode = 2;
		}
		// Row 2 of the full list is row 1 once index 1 is dropped; for example, a stored 3 becomes
		// 2 and then 1.
		if(host.isVmsFile()){
			if(decode==2){
				decode-=1;
			}
		}
		decodeAdapter.selectPosition(decode);
		qualityList.setOnItemClickListener(new DecodeItemClickListener(this));
		int type = host.getType();
		decodeTitle = (TextView) rootView.findViewById(R.id.video_setting_decode_title);
		decodeList = (NoScrollListView) rootView.findViewById(R.id.video_setting_decode_titlelist);
		// Types 0 and 1 get no quality section at all, so qualityAdapter stays null for them.
		if (type == 0 || type == 1) {
			decodeTitle.setVisibility(View.GONE);
			decodeList.setVisibility(View.GONE);
		} else {
			boolean newversion = host.isVmsV2();
			String[] decodeOption=getActivity().getResources().getStringArray(R.array.decode_title_options);
			qualityAdapter=new StringSelectAdapter(getActivity());
			String quality = host.getQualitys();
			List<String> qualityList = Arrays.asList(qualityOptions);
			int position = qualityList.indexOf(quality);
			// Without the "auto" row, indexes above 0 shift down by one: "hd" is index 3 in
			// qualityOptions and becomes row 2.
			if(!newversion){
				if(position!=0){
					position-=1;
				}
			}
			List<String> decodes2 = new ArrayList<String>();
			String resolution = host.getResolution();
			String bitrate = host.getBitrate();
			int bps=0;
			// A missing or non-numeric bitrate stays 0 and is shown as "0Kbps".
			try{
				bps=Integer.parseInt(bitrate);
			}catch (NumberFormatException e) {
			}
			// This is integer division: 2500 gives "2Mbps" and 800 gives "800Kbps".
			if(bps>=1000){
				bitrate=bps/1000+"Mbps";
			}else{
				bitrate=bps+"Kbps";
			}
			// decode_title_options needs at least five entries because i goes up to 4; the newer
			// version starts at entry 0 and appends the resolution and bitrate to it.
			for (int i = newversion?0:1; i < qualityList.size(); i++) {
				String decoded=decodeOption[i];
				if(newversion&&i==0){
					decoded=decoded+" "+"("+resolution+")"+"  "+bitrate;
				}
				decodes2.add(decoded);
			}
			qualityAdapter.selectPosition(position);
			qualityAdapter.setItems(decodes2, false);
			decodeList.setAdapter(qualityAdapter);
			decodeList.setOnItemClickListener(new QualityItemClickListener(this,newversion));
		}
		cancelView=rootView.findViewById(R.id.video_setting_decode_cancel);
		cancelView.setOnClickListener(new CancelClickListener(this));
		// Sizes outside 0 to 3 keep the title text from the layout.
		switch (host.getVideoSize()) {
		case 0:
			qualityTitle.setText(R.string.video_setting_quality_auto);
			break;
		case 1:
			qualityTitle.setText(R.string.video_setting_quality_sd);
			break;
		case 2:
			qualityTitle.setText(R.string.video_setting_quality_hd);
			break;
		case 3:
			qualityTitle.setText(R.string.video_setting_quality_fullhd);
			break;
		default:
			break;
		}
		return rootView;
	}
	
	
}
