/*
 * Posted to the fragment's handler after each chunk. It sets the dialog to the downloaded
 * percentage, for example 3072 of 12288 bytes gives 25, but only while the dialog exists and the
 * activity is alive.
 */
package renterix.me.phone.fragment;

final class SubtitleProgressUpdater implements Runnable {
	final NetWorkSubtitleFragment fragment;
	
    SubtitleProgressUpdater(NetWorkSubtitleFragment subtitleFragment)
    {
        this.fragment = subtitleFragment;
    }
    public final void run() {
        if (fragment.progressDialog != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
        	fragment.progressDialog.setProgress((int) (fragment.downloadedBytes * 100 / fragment.totalBytes));
        }
    }
}
