/*
 * Callback fired when the cancel control of a ProgressDialog is tapped.
 */
package renterix.me.phone.dialog;

public interface CancelListener {
	public void onCancel();
}
