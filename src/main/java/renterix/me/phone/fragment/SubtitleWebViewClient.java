/*
 * Keeps every link inside the subtitle WebView. The progress bar shows while a page loads and
 * hides when it finishes, and the back and forward buttons are refreshed after each finished page.
 */
package renterix.me.phone.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SubtitleWebViewClient extends WebViewClient {
	final NetWorkSubtitleFragment fragment;
	
    SubtitleWebViewClient(final NetWorkSubtitleFragment subtitleFragment)
    {
        this.fragment = subtitleFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true tells the WebView the host has handled the
        // navigation, so no external browser opens.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (fragment.progressBar != null) {
        	fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.progressBar != null) {
        	fragment.progressBar.setVisibility(View.INVISIBLE);
        }
        // A finished page can change the history, so the arrow states are recomputed.
        fragment.updateNavButtons();
    }
}
