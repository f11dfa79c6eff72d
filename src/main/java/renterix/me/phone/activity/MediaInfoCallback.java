/*
 * Applies a media record loaded in the background to a VideoPlayerActivity. When the record has a
 * title, it turns the title into an HTTP URL on the activity's host and the controller's port,
 * gives the controller the artist, path and start time, enables both bars, and then either plays
 * or starts playback. A null record or a null title shows the load failure and stops a running
 * controller.
 */
package renterix.me.phone.activity;

import renterix.me.lib.model.MediaInfo;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

final  class MediaInfoCallback extends AsyncResult<MediaInfo>{
    
	final VideoPlayerActivity playerActivity;
	
	MediaInfoCallback(VideoPlayerActivity playerActivity) {
		this.playerActivity=playerActivity;
	}
	
	@Override
	public final void run() {
		MediaInfo info=value;
		if(info!=null&&info.getTitle()!=null){
			playerActivity.artist=info.getArtist();
			playerActivity.path=info.getTitle();
			playerActivity.year=info.getYear();
			playerActivity.subtitle=info.getSubtitle();
			int port=playerActivity.playerController.getPort();
			playerActivity.currentTime=playerActivity.playerController.getCurrentTime();
			playerActivity.path="http://"+playerActivity.hostAddress+":"+port+"/"+playerActivity.path;
			Logger.info("VideoPlayerActivity", "mPath"+playerActivity.path);
			playerActivity.playerController.setArtist(playerActivity.artist);
			// A controller time of 0 falls back to the media duration as the position passed to
			// setSource and startPlayback.
			playerActivity.currentTime=playerActivity.currentTime==0?info.getDuration():playerActivity.currentTime;
			Logger.info("VideoPlayerActivity", "currentTime"+playerActivity.currentTime);
			playerActivity.playerController.setPath(playerActivity.path);
			playerActivity.playerController.setSource(playerActivity.path,playerActivity.currentTime);
			playerActivity.playerController.setReady(true);
			playerActivity.titleBar.setActive(true);
			playerActivity.controlBar.setActive(true);
			if(playerActivity.playerController.isRunning()){
				playerActivity.setPlayingState(true);
				playerActivity.playerController.play();
			}else{
				boolean flag=playerActivity.playerController.isAutoPlay();
				playerActivity.startPlayback(playerActivity.currentTime,flag);
			}
		}else{
			playerActivity.showLoadFailed();
			if(playerActivity.playerController.isRunning()){
				playerActivity.playerController.stop();
			}
		}
	}
}
