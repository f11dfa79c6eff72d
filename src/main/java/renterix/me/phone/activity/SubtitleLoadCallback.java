/*
 * Handles the result of loading a subtitle file. A true result passes the file path and host to
 * the video view, then marks the controller's subtitles as loaded and refreshes them. A false or
 * null result shows the tip8 toast instead.
 */
package renterix.me.phone.activity;

import android.widget.Toast;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class SubtitleLoadCallback extends AsyncResult<Boolean>{
  
	final VideoPlayerActivity playerActivity;
	final String filePath;
	
	SubtitleLoadCallback(VideoPlayerActivity playerActivity,String filePath){
		this.playerActivity=playerActivity;
		this.filePath=filePath;
	}
	
	@Override
	public final void run() {
		if(this.value!=null&&this.value){
			playerActivity.videoView.setSubFilePath(filePath,playerActivity.hostAddress);
			playerActivity.playerController.setSubtitleLoaded(true);
			playerActivity.playerController.refreshSubtitles();
		}else{
			Toast.makeText(playerActivity, R.string.tip8, Toast.LENGTH_SHORT).show();}
	}
}
