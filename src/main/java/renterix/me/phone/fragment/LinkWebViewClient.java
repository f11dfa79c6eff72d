/*
 * Stops the web view from following links itself. Each URL it would load is sent out as an
 * ACTION_VIEW intent, so another app opens it. Load errors are ignored, and page start and finish
 * keep the default behaviour.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {
	final WebPageFragment fragment;

	LinkWebViewClient(WebPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		fragment.startActivity(intent);
		// Returning true tells WebView the URL was handled, so it does not load it in place.
		return true;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
