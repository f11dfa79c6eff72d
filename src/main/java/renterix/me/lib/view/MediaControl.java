/*
 * Playback controls that a controller drives, with positions and durations in milliseconds.
 * VideoView implements them and adds the convert-mode seek hook.
 */
package renterix.me.lib.view;

public interface MediaControl {
	public abstract void start();

	public abstract void seekTo(long millis);

	public abstract void pause();

	public abstract long getDuration();
	public abstract long getCurrentPosition();

	public abstract boolean isPlaying();
	
	public abstract boolean isConverting();
	
	public abstract void setConvertPrepareSeek(int millis);

}
