/*
 * Callback fired when the OK button of a TwoButtonDialog is tapped.
 */
package renterix.me.phone.dialog;

public interface ConfirmListener {
	public void onConfirm();
}
