/*
 * Bridges a SimpleCallback to the addons manager's static lifecycle: onDone prepares it with the
 * stored context and a timeout of 14, onCancel uninitializes it, and onFailed initializes it with
 * the given string and then sends the device language to the file service.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.Locale;

import cn.pellador.libAddons.IAddonsMgrImpl;
import renterix.me.lib.query.callback.SimpleCallback;

public final class AddonsInitializer extends BaseController implements SimpleCallback {

	private Context context2;

	public AddonsInitializer(Context appContext) {
		super(appContext);
		this.context2 = appContext;
	}

	@Override
	public final void onDone() {
		int timeout = 14;
		IAddonsMgrImpl.Prepare(this.context2, timeout);
	}

	@Override
	public final void onCancel() {
		IAddonsMgrImpl.Get().UnInit();
	}

	@Override
	public final void onFailed(String failed) {

		IAddonsMgrImpl.Get().Init(failed, 0);
		// Reads the language from the context's resource configuration, so it matches the
		// resources the app currently uses, for example "en".
		Locale locale = this.context2.getResources().getConfiguration().locale;
		String lang = locale.getLanguage();
		getFileService().setLocalLanguage(lang);
	}
	
}
