/*
 * Matches the server's missing list against the local upload paths, uploads the matches through
 * BackupPictureService, and then decides the run's outcome from uploadState and Wi-Fi. A
 * successful run is recorded in syncManager under the backup server id. A run requested while this
 * one was busy is started afterwards.
 */
package renterix.me.phone.service;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.model.StreamInfo;

/**
 * Last step of an upload run: uploads the pictures the server lacks and, when all went up, keeps
 * the run's time for the next one. A picture added during the run starts another.
 */
final class BackupMergeTask implements Runnable {

    final BackupPictureService service;
    final List missing;
    final List uploadPaths;

    BackupMergeTask(BackupPictureService service, List missing, List uploadPaths) {
        this.service = service;
        this.missing = missing;
        this.uploadPaths = uploadPaths;
    }

    @Override
    public final void run() {
        // Pictures are matched by path. For example, local paths a, b and c, with a and c reported
        // missing, give uploads a and c.
        Set<String> wanted = new HashSet<String>();
        for (Object detail : missing) {
            wanted.add(((PictureModel.PicUploadDetail) detail).path);
        }
        List<PictureModel.UploadPath> uploads = new ArrayList<PictureModel.UploadPath>();
        for (Object path : uploadPaths) {
            if (wanted.contains(((PictureModel.UploadPath) path).b)) {
                uploads.add((PictureModel.UploadPath) path);
            }
        }
        // Set to 1 again so the checks below can tell whether uploadPictures left the run in
        // progress.
        service.uploadState = 1;
        BackupPictureService.uploadPictures(service, uploads, uploads.size());
        // The run counts as done only if the state is still 1 and Wi-Fi did not drop. Its start
        // time and count are then stored for the backup server and the state becomes 4. If Wi-Fi
        // dropped, the state becomes 6.
        if (service.uploadState == 1 && !service.wifiUnavailable) {
            service.syncManager.putItem(new StreamInfo(null, 4, service.uploadedTime, uploads.size(), 0,
                    service.backupServerId), service.backupServerId);
            service.uploadState = 4;
        } else if (service.uploadState == 1) {
            service.uploadState = 6;
        }
        // Only a successful run starts the pending one. After a failure, checkPending stays set.
        if (service.checkPending && service.uploadState == 4) {
            service.checkPending = false;
            service.handler.sendEmptyMessage(0);
        }
    }
}
