/*
 * Callback reporting progress as a current value against a maximum.
 */
package renterix.me.phone.dialog;

public interface ProgressListener {
	public void onProgressChanged(int progress, int max);
}
