/*
 * Callback fired when a BackAwareDialog receives a back press.
 */
package renterix.me.phone.dialog;

public interface BackPressListener {
	public void onBackRequested();
}
