/*
 * Listener that VideoListFragment2 sets on its loader. It puts the loaded videos into the adapter,
 * attaches the adapter to the list and stores the count in lastCount for finishWithResult. A null
 * or empty result shows the no-resources message instead of hiding the loading view.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class LoadVideosTask extends AsyncResult<List<VideoItem>> {

    final VideoListFragment2 fragment;
    LoadVideosTask(VideoListFragment2 parent){
        fragment = parent;
    }

    @Override
    public void run() {
        fragment.adapter.setItems(value, false);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.setListView(fragment.listView);

        fragment.lastCount = value == null ? 0 : value.size();
        if (value == null || value.size() == 0) {
            fragment.showMessage(fragment.activity.getString(R.string.no_resources),3,R.drawable.ic_video);
        } else {
            fragment.hideLoading();
        }
    }
}
