/*
 * Lets the user search a subtitle site in an embedded WebView and download an archive from it. A
 * download triggered by the page goes to SubtitleDownloadListener. That listener shows a
 * ProgressDialog and starts a SubtitleDownloadTask, which saves the archive under subtitleDir,
 * unpacks it, calls extractArchives and findSubtitleFile, and returns the newest file's path to
 * the activity as its result. The helper classes share state through this fragment's
 * package-private fields: the byte counters, the dialog, the task, the file and the folder name.
 * Progress moves from the background thread to the UI by posting progressUpdater on handler.
 * onCreateView must set webView and the buttons before onActivityCreated uses them.
 */
package renterix.me.phone.fragment;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.pellador.player.CoreUtils;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.ScreenUtils;
import renterix.me.phone.R;
import renterix.me.phone.dialog.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class NetWorkSubtitleFragment extends BaseFragment implements
		View.OnClickListener {

	private WebView webView;
	private ImageButton closeButton, goForwardButton, goBackButton;

	ProgressBar progressBar;
	private final String pageName = "NetWorkSubtitleFragment";

	/**
	 * subtitleDir is the cache folder for downloads. downloadedFile is the archive being written,
	 * which is deleted after extraction or on cancel.
	 */
	File subtitleDir, downloadedFile;

	String subDirName;
	/**
	 * Written by the download task on its worker thread and read by SubtitleProgressUpdater on the
	 * handler's thread.
	 */
	long totalBytes = 0, downloadedBytes = 0;
	/**
	 * Bound to the looper of the thread that builds the fragment; the worker thread posts
	 * progressUpdater through it.
	 */
	Handler handler = new Handler();
	SubtitleDownloadTask downloadTask;
	ProgressDialog progressDialog;
	/**
	 * Read from the "type" argument and sent back unchanged in the result intent.
	 */
	int subtitleType = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// The web view height is the screen height minus two action bar heights. For example, a
		// 1920 px screen with a 168 px bar gives 1920 - 336 = 1584.
		int outHeight = ScreenUtils.getScreenHeight(getActivity());
		TypedArray tArray = getActivity().obtainStyledAttributes(
				new int[] { android.R.attr.actionBarSize });
		int actionBarHeight = (int) tArray.getDimension(0, 0);
		tArray.recycle();
		Logger.info("NetWorkSubtitleFragment", "height" + (outHeight - actionBarHeight));
		if (webView != null) {
			webView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, outHeight - actionBarHeight
							- actionBarHeight));
		}
		// Arguments are required; "ext_name" may be absent, but getArguments must not return null.
		subtitleType = bundle.getInt("type");
		Logger.info("NetWorkSubtitleFragment", "type=====" + subtitleType);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);

		subDirName = bundle.getString("ext_name");
		// For a name that MediaUtils.isVideoPath accepts, the text after the last dot is dropped:
		// a.b.mkv becomes a.b. The result is the search term and also the name of the extraction
		// folder.
		if (subDirName != null && MediaUtils.isVideoPath(subDirName)) {
			int lastIndex = subDirName.lastIndexOf(".");
			if (lastIndex != -1) {
				subDirName = subDirName.substring(0, lastIndex);
			}
		}
		// With no name, the bare search path is loaded.
		String url = "http://shooter.cn/search2/" + (subDirName == null ? "" : subDirName);
		webView.loadUrl(url);
		webView.setWebViewClient(new SubtitleWebViewClient(this));
		webView.setDownloadListener(new SubtitleDownloadListener(this));
		try {
			// When this fails, subtitleDir stays null, and the download task skips extraction and
			// returns no path.
			subtitleDir = CacheUtils.getCacheDirWithNoMedia("/subtitles", true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_net_subtitle, null);
		closeButton = (ImageButton) view.findViewById(R.id.btn_close);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		webView = (WebView) view.findViewById(R.id.webview);
		goBackButton = (ImageButton)view.findViewById(R.id.btn_webiew_go_back);
		goForwardButton = (ImageButton)view.findViewById(R.id.btn_webiew_go_forward);
		closeButton.setOnClickListener(this);
		goBackButton.setOnClickListener(this);
		goForwardButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onClick(View v) {
		// Close stops any page load before popping this fragment. Back and forward then refresh
		// the button states.
		if(v.getId() == R.id.btn_close){
			if(webView != null){
				webView.stopLoading();
			}
			getActivity().getSupportFragmentManager().popBackStack();
		}else if(v.getId() == R.id.btn_webiew_go_back ){
			if (webView != null) {
				webView.goBack();
			}
			updateNavButtons();
		}else if(v.getId() == R.id.btn_webiew_go_forward){
			if (webView != null) {
				webView.goForward();
			}
			updateNavButtons();
		}
	}
	/**
	 * Enables each arrow, with its matching icon, only when the web view's history allows that
	 * step. It runs after each click and each finished page.
	 */
	final void updateNavButtons(){
		if(webView == null){
			return;
		}
		if (webView.canGoForward()) {
			goForwardButton.setEnabled(true);
			goForwardButton.setImageResource(R.drawable.btn_web_view_goforword);
		} else {
			goForwardButton.setEnabled(false);
			goForwardButton.setImageResource(R.drawable.btn_web_view_goforword_disable);
		}

		if (webView.canGoBack()) {
			goBackButton.setEnabled(true);
			goBackButton.setImageResource(R.drawable.btn_web_view_goback);
		} else {
			goBackButton.setEnabled(false);
			goBackButton.setImageResource(R.drawable.btn_web_view_goback_disable);
		}
	}

	/**
	 * One shared runnable that is posted after every downloaded chunk and removed in
	 * onPostExecute.
	 */
	Runnable progressUpdater = new SubtitleProgressUpdater(this);

	// Unpacks the archives found in the folder, then removes them and any .txt files
	static void extractArchives(String dirPath) {
		// A null path is ignored.
		if (dirPath == null) {
			return;
		}
		// The list is taken once, before anything is extracted, so archives that extraction itself
		// produces are not unpacked in this call.
		File[] files = new File(dirPath).listFiles();
		for (File f : files) {
			String path = f.getAbsolutePath();
			if (f.isFile()) {
				// Zip files stay in place here; the second loop deletes them.
				if (path.toLowerCase(Locale.US).endsWith(".zip")) {
					CoreUtils.zipExtractToPath(path, dirPath);
				} else if (path.toLowerCase(Locale.getDefault()).endsWith(".rar")) {
					CoreUtils.rarExtractToPath(path, dirPath);
					f.delete();
				} else if (path.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
					f.delete();
				}
			}
		}
		// Deletes every .zip and .rar in the snapshot, including zips already unpacked above.
		for (File f : files) {
			String fileName = f.getName();
			if (fileName.toLowerCase(Locale.getDefault()).endsWith(".zip")
					|| fileName.toLowerCase(Locale.getDefault()).endsWith(".rar")) {
				f.delete();
			}
		}
	}

	/**
	 * Returns the path of the newest regular file, skipping .zip and .rar names, or null when
	 * there is none. Entries are tried newest first. A directory is searched depth-first, and the
	 * search stops at the first hit. Example: with a newer folder sub and an older file a.srt, sub
	 * is searched first, and a.srt is returned only if sub yields nothing.
	 */
	String findSubtitleFile(String subtitleDir) {
		if (subtitleDir == null) {
			return null;
		}
		File file = new File(subtitleDir);
		File[] files = file.listFiles();
		if (files == null) {
			return null;
		}
		Arrays.sort(files, new FileTimeComparator(this));
		String result = null;
		for (File f : files) {
			String fileName = f.getName();
			if (fileName.endsWith(".zip") || fileName.endsWith(".rar")) {
				continue;
			}
			if (f.isFile()) {
				result = f.getAbsolutePath();
				break;
			} else if (f.isDirectory()) {
				result = findSubtitleFile(f.getAbsolutePath());
				if (result != null) {
					break;
				}
			}
		}
		return result;
	}
}
