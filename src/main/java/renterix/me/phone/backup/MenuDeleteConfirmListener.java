/*
 * Confirm-button handler for the missing-file dialog raised from the context menu. It asks the
 * loader to delete the record for path, and the MenuDeleteTask it creates reads data and video
 * back from this object to update the list.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

import java.util.List;

import renterix.me.lib.model.VideoItem;

final class MenuDeleteConfirmListener implements DialogInterface.OnClickListener{

	final VideoListFragment2 fragment;
	final List data;
	final VideoItem video;
	final String path;
	MenuDeleteConfirmListener(VideoListFragment2 fragment,List data,VideoItem video,String path){
		this.fragment = fragment;
		this.data = data;
		this.video = video;
		this.path = path;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.loader.onMovieDeleted(new MenuDeleteTask(this), path);
	}
}
