/*
 * Callback pair for a seek: a target position, then an end notification.
 */
package renterix.me.phone.view;

public interface PlayerBarSeekCallback {

  public abstract void onSeekTo(long l);

  public abstract void onSeekEnd();
}
