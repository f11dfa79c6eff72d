/*
 * Callback interface with one parameterless notification method, onPlayerAction.
 */
package renterix.me.phone.view;

public interface PlayerActionListener {
	void onPlayerAction();

}
