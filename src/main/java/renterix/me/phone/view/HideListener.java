/*
 * Callback interface with a single onHide notification method.
 */
package renterix.me.phone.view;

public interface HideListener {
	void onHide();
}
