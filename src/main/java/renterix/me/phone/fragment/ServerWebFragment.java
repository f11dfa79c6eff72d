/*
 * Shows a server's web page in a WebView. onActivityCreated reads the "server" extra and attaches
 * the clients that answer JavaScript confirms and HTTP auth. It builds an http URL from the
 * server's getLanguage() and getIndex() values and loads it. Meanwhile UrlCheckThread sends a HEAD
 * request to the same URL on its own thread, using fetchStatusCode.
 */
package renterix.me.phone.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

import renterix.me.lib.model.Subtitle;
import renterix.me.phone.R;

public final class ServerWebFragment extends BaseFragment {
	Subtitle server;
	private WebView webView;
	private WebSettings webSettings;
	private View rootView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME| ActionBar.DISPLAY_SHOW_TITLE);
		getActivity().getActionBar().setLogo(R.drawable.ic_actionbar_account);
		// Null when the starting intent has no "server" extra, which leads to loading an empty
		// URL.
		server = (Subtitle) getActivity().getIntent().getSerializableExtra("server");
		webView = (WebView) rootView.findViewById(R.id.server_web_view);
		webView.setWebChromeClient(new ServerWebChromeClient(this));
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new ServerWebViewClient(this));
		// Passing true also deletes cached files on disk, so the page is fetched afresh.
		webView.clearCache(true);
		if (server != null) {
			String url = "http://"+ server.getLanguage() + ":" + server.getIndex();
			// The check runs on its own thread while the page loads; the Handler made here brings
			// any 403 callback back to this thread.
			new UrlCheckThread(this, url, new Handler(), new EmptyRunnable(this)).start();
			webView.loadUrl(url);
	    } else {
			webView.loadUrl("");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_web,container, false);
		return rootView;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        // The Up button closes the activity; every item is reported as consumed.
	        case android.R.id.home:
	        	getActivity().finish();
	            break;
	        default:
	            break;
	    }
		return true;
	}

	// Returns the HTTP status code of a HEAD request, or -1 on I/O failure.
	static int fetchStatusCode(final String url) {
		try {
			// A new client is made per call and blocks on the network, so this must run off the
			// main thread, as it does in UrlCheckThread.
			HttpHead httpRequest = new HttpHead(url);
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);
			return httpResponse.getStatusLine().getStatusCode();
		} catch (IOException e) {
			return -1;
		}
	}
	
}
