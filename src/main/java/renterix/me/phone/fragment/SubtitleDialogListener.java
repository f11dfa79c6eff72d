/*
 * Cancel handler for the download ProgressDialog. It interrupts the running SubtitleDownloadTask,
 * whose onCancelled deletes the partial file, and dismisses the dialog only while the activity is
 * alive.
 */
package renterix.me.phone.fragment;

import renterix.me.phone.dialog.CancelListener;

final class SubtitleDialogListener implements CancelListener {
	final NetWorkSubtitleFragment subtitleFragment;

	SubtitleDialogListener(NetWorkSubtitleFragment subtitleFragment) {
		this.subtitleFragment = subtitleFragment;
	}

	@Override
	public final void onCancel() {
		if (subtitleFragment.downloadTask != null) {
			subtitleFragment.downloadTask.cancel(true);
		}
		if (subtitleFragment.progressDialog != null
				&& subtitleFragment.getActivity() != null
				&& !subtitleFragment.getActivity().isFinishing()) {
			subtitleFragment.progressDialog.dismiss();
		}
	}

}
