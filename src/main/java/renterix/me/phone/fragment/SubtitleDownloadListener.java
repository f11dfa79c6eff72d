/*
 * WebView download callback: each download the page starts builds a new progress dialog wired to
 * SubtitleDialogListener. It then replaces the fragment's downloadTask with a new
 * SubtitleDownloadTask for the URL.
 */
package renterix.me.phone.fragment;

import android.webkit.DownloadListener;

import java.util.concurrent.Executors;

import renterix.me.lib.util.Logger;
import renterix.me.phone.dialog.ProgressDialog;

final class SubtitleDownloadListener implements DownloadListener {
    final NetWorkSubtitleFragment fragment;
    
    SubtitleDownloadListener(NetWorkSubtitleFragment subtitleFragment)
    {
        fragment = subtitleFragment;
    }
	@Override
	public  void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		Logger.info("NetWorkSubtitleFragment", " ===============onDownloadStart ===========\r\n"+ url + "\r\n");
		fragment.progressDialog = new ProgressDialog(fragment.getActivity(), new SubtitleDialogListener(fragment));
		// The dialog cannot be dismissed by back or an outside touch.
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.setCanceledOnTouchOutside(false);
		// The dialog is shown only while the activity is alive, but the download below starts in
		// either case.
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.progressDialog.show();
		}
		fragment.downloadTask = new SubtitleDownloadTask(fragment);
		// Each download gets its own single-thread executor, so it does not wait behind other
		// AsyncTasks on the default serial executor.
		fragment.downloadTask.executeOnExecutor(Executors.newSingleThreadExecutor(), url);
	}  
}
