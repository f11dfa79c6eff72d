/*
 * Runs the add-on install for MediaScanService and posts "refresh.load.addons" to app listeners
 * once it finishes or is cancelled.
 */
package renterix.me.phone.service;

import android.content.Context;

import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

final class LoadAddonsTask extends AddonsInstallTask {

    final MediaScanService service;

    LoadAddonsTask(MediaScanService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    protected final void onCancelled(Void result) {
        onTaskCancelled(result);
    }

    @Override
    protected final void onPostExecute(Void result) {
        onTaskFinished(result);
    }

    @Override
    protected final void onTaskFinished(Void result) {
        super.onTaskFinished(result);
        // The posted value is always null because the task result type is Void; the event itself
        // is the signal, and it is posted after the base hook sets state to 2.
        SelveVelApp.getInstance().postEvent(new Result("refresh.load.addons", result));
    }

    @Override
    protected final void onTaskCancelled(Void result) {
        super.onTaskCancelled(result);
        SelveVelApp.getInstance().postEvent(new Result("refresh.load.addons", result));
    }
}
