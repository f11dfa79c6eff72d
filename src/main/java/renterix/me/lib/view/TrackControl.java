/*
 * Audio track, subtitle and aspect-mode controls that VideoView implements by forwarding to
 * whichever player is active. The two setSubFilePath variants build or rewrite an http subtitle
 * url around a given host before handing it on.
 */
package renterix.me.lib.view;

public interface TrackControl {
	
	public void setAspectMode(int size);
	
	public int getAudioStreamCount();
	
	public int getAudioStream();
	
	public String getAudioStreamName(int index);
	
	public int getSubtitleCount();
	
	public int getSubtitle(int index);
	
	public void setSubtitle(int index);
	
	public String getSubtitleName(int index);
	
	public float getSubTitleDelay();
	
	public void setSubTitleDelay(float sec);
	
	public boolean isSubtitleVisible();
	
	public int getScreenSize();
	
	public void setSubFilePath(String subPath,String host);
	
	public void setSubFilePathV2(String subPath,String host,int port,String prefixString);
	
	public String getExtSubtitlePath(int index);
	
}
