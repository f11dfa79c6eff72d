/*
 * Sends the pictures to the backup server in chunks and collects the details it returns for each.
 * It then hands them, with the local upload paths, to the merge step.
 */
package renterix.me.phone.service;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.PictureModel;

/**
 * Second step of an upload run: asks the server, a hundred at a time, which of the pictures it
 * doesn't hold yet.
 */
final class BackupListTask implements Runnable {

    final BackupPictureService service;
    final List pictures;

    BackupListTask(BackupPictureService service, List pictures) {
        this.service = service;
        this.pictures = pictures;
    }

    @Override
    public final void run() {
        List<PictureModel.PicUploadDetail> missing = new ArrayList<PictureModel.PicUploadDetail>();
        List chunks = BackupPictureService.splitList(pictures);
        // A null chunk list skips the loop, so the merge step runs with nothing missing.
        for (int i = 0; chunks != null && i < chunks.size(); i++) {
            List<PictureModel.PicUploadDetail> answer = service.dataManager.checkUploadList(service.terminalUuid,
                    (List) chunks.get(i), service.backupHost, BackupQueryTask.PICTURE_PORT);
            // One failed chunk ends the run with state 6 and no merge, and the chunks already
            // answered are discarded.
            if (answer == null) {
                service.uploadState = 6;
                return;
            }
            missing.addAll(answer);
        }
        BackupPictureService.runMergeTask(service, missing, service.settingsManager.getUploadPaths());
    }
}
