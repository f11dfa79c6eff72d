/*
 * Negative button of the JavaScript confirm dialog that ServerWebChromeClient builds. Cancelling
 * the JsResult makes the page's confirm() return false, so the page can go on.
 */
package renterix.me.phone.fragment;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ConfirmCancelListener implements DialogInterface.OnClickListener {
	 
	final ServerWebChromeClient owner;
	final JsResult result;

	ConfirmCancelListener(ServerWebChromeClient owner,JsResult result) {
		this.owner = owner;
		this.result=result;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.result.cancel();
	}
}
