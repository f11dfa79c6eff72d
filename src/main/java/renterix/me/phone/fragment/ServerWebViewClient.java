/*
 * Answers HTTP auth challenges for the configured server. When the host matches the server's
 * getLanguage() value, ignoring case, it proceeds with getUrl() as user name and getFormat() as
 * password. Any other host gets the default handling, which cancels the request.
 */
package renterix.me.phone.fragment;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ServerWebViewClient extends WebViewClient {

	final ServerWebFragment owner;

	ServerWebViewClient(ServerWebFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onReceivedHttpAuthRequest(WebView view,HttpAuthHandler handler, String host, String realm) {
		if (owner.server != null && host != null && host.equalsIgnoreCase(owner.server.getLanguage())) {
			handler.proceed(owner.server.getUrl(),owner.server.getFormat());
		} else {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}
	}
}
