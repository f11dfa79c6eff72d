/*
 * Downloads a subtitle archive in the background, unpacks it and reports the chosen file to the
 * activity. doInBackground runs downloadSubtitle, which stores progress and file state on the
 * fragment and posts progressUpdater after each chunk. onPostExecute stops the progress posts and
 * dismisses the dialog. For a non-null path it sets activity result 6 with "subpath" and "type"
 * extras and finishes the activity. A cancelled task skips onPostExecute, and onCancelled deletes
 * the partial archive instead.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import cn.pellador.player.CoreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import renterix.me.lib.util.FileUtils;
import renterix.me.lib.util.Logger;

final class SubtitleDownloadTask extends AsyncTask<String, Integer, String> {
	final NetWorkSubtitleFragment fragment;

	SubtitleDownloadTask(NetWorkSubtitleFragment subtitleFragment)
	{
		this.fragment = subtitleFragment;
	}

	@Override
	protected String doInBackground(String... params) {
		String str = downloadSubtitle(params);
		return str;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Logger.info("NetWorkSubtitleFragment", "result=" + result);
		// Drops any queued progress updates so none runs after the dialog is gone.
		fragment.handler.removeCallbacks(fragment.progressUpdater);
		if (fragment.progressDialog != null
				&& fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()) {
			fragment.progressDialog.dismiss();
		}
		// A null result leaves the user on the search page.
		if (result != null) {
			Intent i = new Intent();
			i.putExtra("subpath", result);
			i.putExtra("type", fragment.subtitleType);
			if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()){
				fragment.getActivity().setResult(6, i);
				fragment.getActivity().finish();
			}
		}
	}

	/**
	 * Returns the path of the extracted subtitle, or null on a non-200 status, cancellation, a
	 * missing subtitleDir or any exception.
	 */
	private String downloadSubtitle(String... param) {
		String result = null;
		FileOutputStream localFile = null;
		InputStream localInputStream = null;
		try {
			String filePath = param[0];
			String fileName;
			// The name is the last URL segment with the query removed: .../get/sub%20a.zip?id=1
			// becomes sub%20a.zip, which is decoded below to sub a.zip.
			String lastUrl = filePath.substring(filePath.lastIndexOf("/") + 1);
			if (lastUrl.indexOf("?") != -1) {
				String str[] = lastUrl.split("\\?");
				lastUrl = str[0];
			}
			// keep only the last path segment so the file stays inside the subtitle folder
			fileName = new File(Uri.decode(lastUrl)).getName();
			Logger.info("NetWorkSubtitleFragment", "fileName="	+ fileName);

			fragment.downloadedFile = new File(fragment.subtitleDir, fileName);
			// A file of the same name from an earlier download is replaced.
			if (fragment.downloadedFile.exists()) {
				fragment.downloadedFile.delete();
			}
			// The output file is created before the request is sent, so it already exists even
			// when the status is not 200.
			localFile = new FileOutputStream(fragment.downloadedFile);

			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(filePath);
			HttpResponse response = client.execute(get);
			byte[] buffer = new byte[4 * 1024];

			if (200 == response.getStatusLine().getStatusCode()) {
				HttpEntity entity = response.getEntity();
				fragment.totalBytes = entity.getContentLength();
				localInputStream = entity.getContent();
				int readedBytes = 0;
				// Cancellation is checked before every read, so cancel(true) stops the loop
				// between 4 KB chunks.
				while (!isCancelled()
						&& (readedBytes = localInputStream.read(buffer)) != -1) {
					localFile.write(buffer, 0, readedBytes);
					fragment.downloadedBytes += readedBytes;
					fragment.handler.post(fragment.progressUpdater);
				}
				if (!isCancelled()) {
					if (fragment.subtitleDir != null) {
						// The folder is named after the video name, or a random UUID when there is
						// none.
						if (null == fragment.subDirName) {
							fragment.subDirName = UUID.randomUUID().toString();
						}
						// getName keeps only the last segment, so a/b becomes b. Empty, . or ..
						// fall back to a UUID, so desPath stays a direct child of subtitleDir.
						String dirName = new File(fragment.subDirName).getName();
						if (dirName.length() == 0 || ".".equals(dirName) || "..".equals(dirName)) {
							dirName = UUID.randomUUID().toString();
						}
						String desPath = fragment.subtitleDir.getAbsolutePath()
								+ "/" + dirName + "/";
						// The choice goes only by name: anything not ending in .zip is passed to
						// the rar extractor.
						if (fileName.toLowerCase(Locale.US).endsWith(
								".zip")) {
							CoreUtils.zipExtractToPath(fragment.downloadedFile.getAbsolutePath(), desPath);
						} else {
							CoreUtils.rarExtractToPath(fragment.downloadedFile.getAbsolutePath(), desPath);
						}
						// Nested archives are unpacked, then the newest remaining file is chosen.
						NetWorkSubtitleFragment.extractArchives(desPath);
						String child = fragment.findSubtitleFile(desPath);
						if (fragment.downloadedFile.getAbsolutePath() != null) {
							File files = new File(fragment.downloadedFile.getAbsolutePath());
							if (files.exists()) {
								files.delete();
							}
						}
						// The downloaded archive is already deleted, and child may be null when no
						// file was found.
						return child;
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as network, IO or extraction, ends with the null result.
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early return of child above.
			FileUtils.closeQuietly(localInputStream);
			FileUtils.closeQuietly(localFile);
		}
		return result;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Runs in place of onPostExecute after cancel. It removes the partial archive; dismissing the
	 * dialog is left to SubtitleDialogListener.
	 */
	protected void onCancelled() {
		super.onCancelled();
		Logger.info("NetWorkSubtitleFragment", "onCancelled=");
		if (fragment.downloadedFile != null && fragment.downloadedFile.exists()) {
			fragment.downloadedFile.delete();
		}
	}
}
