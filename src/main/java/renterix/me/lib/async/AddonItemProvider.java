/*
 * Turns plugin callbacks into tasks posted to the handler inherited from BaseController, so each
 * load runs later on the handler's thread, in the order posted. Every task gets this as both of
 * its first two arguments, the result twice and the add-on id.
 */
package renterix.me.lib.async;

import android.content.Context;

import cn.pellador.app.item.AppDetail;
import cn.pellador.libAddons.IAddonsMgrImpl.AddonItem;
import cn.pellador.libAddons.IAddonsMgrImpl;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.PluginCallback;

/**
 * Plugin callbacks that each post a task to the handler. onMessage is the exception: it calls the
 * file service directly on the caller's thread.
 */
public final class AddonItemProvider
extends BaseController
implements PluginCallback,
ErrorCallback {
    public AddonItemProvider(Context context) {
        super(context);
    }

    @Override
    public void onSettingsLoaded(AsyncResult<AppDetail> result, String addonId) {
        this.handler.post(new GetAddonInfoTask(this, this, result, result, addonId));
    }

    @Override
    public void onAddonsLoaded(AsyncResult<IAddonsMgrImpl.AddonItem> result, String addonId) {
        this.handler.post(new GetAddonItemTask(this, this, result, result, addonId));
    }

    /**
     * This call is not queued, so it runs before any posted tasks that are still waiting.
     */
    @Override
    public void onMessage(String message) {
        // Runs on the calling thread; the message is passed on unchanged as uninstallAddon's
        // argument.
        this.getFileService().uninstallAddon(message);
    }

    @Override
    public void onProgress(AsyncResult<Float> result, String addonId) {
        this.handler.post(new GetAddonScoreTask(this, this, result, result, addonId));
    }
}
