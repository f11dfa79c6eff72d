/*
 * Runs an add-on download through the AddonManager from ProviderFactory on a worker thread and
 * reports the outcome on the UI thread. On success, finishAddon runs first, still in the
 * background, so onPostExecute already works on the reloaded item when it calls finish and
 * onDownloadFinished. On failure, only the item's completed flag and failed mark change.
 */
package renterix.me.lib.task;

import android.content.Context;
import android.os.AsyncTask;

import renterix.me.lib.query.AddonManager;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.download.ExecutorDownloadTask;
import renterix.me.lib.util.Logger;

public final class AddonDownloadTask extends AsyncTask {

   
    private Context             context;
    private ExecutorDownloadTask        item;
    private AddonManager    manager;

    public AddonDownloadTask(ExecutorDownloadTask item, Context context) {
        this.context = context;
        this.item = item;
        manager = ProviderFactory.getWebSourceProvider(context);
    }

    
    @Override
    protected final Object doInBackground(Object[] params) {
        boolean result = manager.download(item, this);
        if (result) {
            finishAddon();
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean v = (Boolean) result;
    
        Logger.info("AddonDownLoadTask", "下载完成"+v);
        
        if (v) {
            item.setCompleted(true);
            item.finish();
            manager.onDownloadFinished();
        }else if(!v){
            item.setCompleted(false);
            item.markFailed();
        }
    }

    /**
     * Synchronized on this task. markCompleted must come before reload, and the item field is
     * replaced by the reloaded copy that onPostExecute later uses.
     */
    private synchronized void finishAddon() {
        item.getItem().setSortOrder(Integer.valueOf(1));
        manager.markCompleted(item);
        item = manager.reload(item);
        item.notifyEvent(2, null, null);
    }
}
