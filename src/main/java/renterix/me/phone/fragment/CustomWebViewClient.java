/*
 * WebViewClient that keeps every link inside the same WebView, leaves load errors unhandled and
 * passes page start and finish to the defaults; the owner reference is stored but not used by
 * these methods.
 */
package renterix.me.phone.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CustomWebViewClient extends WebViewClient
{
	final WebHost	owner;

	
	CustomWebViewClient(WebHost owner)
	{
		this.owner = owner;
	}

	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the URL here and returning true keeps navigation in this WebView instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}


	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
	}


	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}


	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
	}
}
