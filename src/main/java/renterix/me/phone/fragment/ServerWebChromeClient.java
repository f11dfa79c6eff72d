/*
 * Replaces WebView's JavaScript confirm() with an AlertDialog. OK goes to JsConfirmClickListener,
 * Cancel goes to ConfirmCancelListener, and dismissing the dialog also cancels. All other
 * WebChromeClient callbacks keep their default behaviour.
 */
package renterix.me.phone.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import renterix.me.phone.R;

final class ServerWebChromeClient extends WebChromeClient {

	final ServerWebFragment owner;

	ServerWebChromeClient(ServerWebFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		// Returning true tells WebView this confirm is handled here. The page waits until a button
		// or cancelling the dialog settles result.
		new AlertDialog.Builder(view.getContext())
				.setTitle(R.string.video_setting_quality)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new JsConfirmClickListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new ConfirmCancelListener(this, result))
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					// The back key or a tap outside cancels the dialog; cancelling the JsResult
					// here makes confirm() return false.
					@Override
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				}).create()
				.show();
		return true;
	}
}
