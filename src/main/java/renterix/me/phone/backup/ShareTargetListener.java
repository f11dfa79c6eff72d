/*
 * Builds and launches a send intent aimed at the exact activity picked in the share popup,
 * attaching the current image when one can be saved.
 */
package renterix.me.phone.backup;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;

import renterix.me.phone.view.AppSelectListener;

final class ShareTargetListener implements AppSelectListener {
    final ShareClickListener owner;

    ShareTargetListener(ShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAppSelected(ResolveInfo info) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        ActivityInfo activityInfo = info.activityInfo;
        ComponentName comp = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
        // With this flag the target activity is cleared from the task when the task is reset, so
        // returning to the app does not land in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.setComponent(comp);
        // getShareImagePath writes the current page's bitmap to a new JPEG and removes the
        // previous one; when it returns null the intent goes out with no stream.
        String imagePath = owner.owner.getShareImagePath();
        if (imagePath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
        owner.owner.activity.startActivity(intent);
    }
}
