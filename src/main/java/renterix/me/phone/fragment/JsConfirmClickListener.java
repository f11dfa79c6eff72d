/*
 * Dialog button listener that confirms the pending JsResult so the page's JavaScript dialog call
 * returns; it keeps a reference to the chrome client beside the result.
 */
package renterix.me.phone.fragment;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmClickListener implements DialogInterface.OnClickListener
{
	final ServerWebChromeClient owner;
	final JsResult	 result;

	
	JsConfirmClickListener(ServerWebChromeClient host, JsResult result)
	{
		owner = host;
		this.result = result;
	}

	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		result.confirm();
	}
}
