/*
 * Cancels the MovieListFragment's running search task when the loading dialog is dismissed before
 * the first result has arrived.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class LoadCancelListener implements DialogInterface.OnDismissListener
{
    final MovieListFragment fragment;
    LoadCancelListener(MovieListFragment fragment)
    {
        this.fragment=fragment;
    }


    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // MovieLoadTask sets loaded before it dismisses the dialog, so its own dismissal never
        // cancels the task.
        if(fragment.loadTask!=null&&!fragment.loaded)
        {
            fragment.loadTask.cancel(true);
        }
    }
}
