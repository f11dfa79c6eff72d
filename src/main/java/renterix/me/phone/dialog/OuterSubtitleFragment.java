/*
 * Shows the external subtitles listed under the key "outer". For VMS files the map comes from the
 * VideoPlayerController, otherwise from the host. The entry whose URL path matches the subtitle
 * now in use is preselected. Tapping an entry returns its URL, title and remote flag to the
 * activity with result code 11 and finishes it. With no entries, a "no file" message is shown in
 * the header button's view and no adapter is created, so taps are ignored.
 */
package renterix.me.phone.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import renterix.me.lib.model.PathInfo;
import renterix.me.phone.R;
import renterix.me.phone.adapter.NamedItemAdapter;
import renterix.me.phone.backup.VideoPlayerController;
import renterix.me.phone.host.VideoSettingsHost;

public class OuterSubtitleFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private VideoSettingsHost host;
    private Activity activity;
	private ListView listView;
    private NamedItemAdapter adapter;
    private ImageButton backButton;
    private TextView headerText;
    /**
     * Reuses the header button view to show the empty-list message.
     */
    private TextView emptyView;
    private Map<String, List<PathInfo>> outerSubtitles;
    /**
     * Subtitle path in use when the fragment opened; it may be null, empty or start with "inner:".
     */
    private String currentPath;
    
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        host = (VideoSettingsHost) activity;
        super.onAttach(activity);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VideoPlayerController control = host.getMediaService();
        currentPath = control.getSubPath();
        if (host.isVmsFile()) {
        	outerSubtitles = control.getSubtitleMap();
        } else {
        	outerSubtitles = host.getLists();
        }
        String encodePath = null;
        // Only external paths are parsed; an "inner:" path leaves encodePath null, so nothing is
        // preselected.
        if (!TextUtils.isEmpty(currentPath)) {
        	if (!currentPath.startsWith("inner:")) {
    			Uri uri = Uri.parse(currentPath);
    			encodePath = uri.getEncodedPath();
    		}
        }
        // Any of a null map, an empty map, a missing "outer" key or an empty "outer" list counts
        // as empty.
        if (outerSubtitles == null || outerSubtitles.size() == 0 || outerSubtitles.get("outer") == null || outerSubtitles.get("outer").size() == 0) {
        	emptyView.setVisibility(View.VISIBLE);
         	emptyView.setText(R.string.no_file);
        } else {
        	emptyView.setVisibility(View.GONE);
            List<PathInfo> list = outerSubtitles.get("outer");
            adapter = new NamedItemAdapter(activity);
        	int size = list.size();
            // Preselect the subtitle that is currently in use
            for (int i = 0; i < size; i++) {
            	PathInfo media = list.get(i);
            	String url = media.getUrl();
            	if (!TextUtils.isEmpty(encodePath) && !TextUtils.isEmpty(url) && currentPath != null) {
            		Uri uri = Uri.parse(url);
            		String encodeUrl = uri.getEncodedPath();
            		// Only the path part of each URL is compared, so the same file matches even if
            		// scheme or host text differ. The loop stops at the first match.
            		if (encodePath.equals(encodeUrl)) {
            			adapter.selectPosition(i);
            			break;
            		}
            	}
            }
            // The position is selected before the items are set so the first drawing already shows
            // it.
            adapter.setItems(list, false);
            listView.setAdapter(adapter);
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.movie_list_panel, null);
		listView = (ListView) view.findViewById(R.id.movie_listview);
		backButton = (ImageButton) view.findViewById(R.id.movie_list_back);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);
		listView.setOnItemClickListener(this);
		headerText = (TextView) view.findViewById(R.id.movie_list_header_text);
		headerText.setVisibility(View.GONE);
		// The empty-state text goes into the header button view, while the header title is hidden.
		emptyView = (TextView) view.findViewById(R.id.movie_list_header_btn);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
        if (id == R.id.movie_list_back) {
        	host.navigateTo(1);
        }
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long paramLong) {
		// Both guards cover the empty case, where no adapter was created.
		if (adapter == null) {
			return;
		}
		List<PathInfo> list = adapter.getItems();
		if (list == null) {
			return;
		}
		PathInfo media = list.get(position);
		String url = media.getUrl();
		boolean remote = media.isRemote();
		String name = media.getTitle();
		// The new selection is redrawn before the activity finishes.
		adapter.selectPosition(position);
		adapter.notifyDataSetChanged();
		Intent intent = new Intent();
		intent.putExtra("subouter", remote);
		intent.putExtra("subname", name);
		intent.putExtra("subpath", url);
		activity.setResult(11, intent);
		activity.finish();
	}
}
