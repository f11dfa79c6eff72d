/*
 * Callback interface with a single onReady notification method.
 */
package renterix.me.phone.view;

public interface ReadyListener {
	void onReady();
}
