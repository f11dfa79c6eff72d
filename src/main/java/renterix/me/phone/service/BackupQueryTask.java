/*
 * Runs the query step of a picture backup against the shared BackupPictureService. It looks up the
 * backup server's address, asks that host for its picture root on PICTURE_PORT, reads the last
 * sync time and the album list, and passes the pictures it collects to
 * BackupPictureService.runListTask. Each step stores its result in the service's fields
 * (backupHost, serverPath, lastSyncTime), and later steps read them from there. If the server or
 * its root folder can't be found, the run stops early with uploadState set to 6 or 7, and no list
 * task is started.
 */
package renterix.me.phone.service;

import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.model.Subtitle;

/**
 * First step of an upload run: finds the backup server and its picture folder, then the pictures
 * of the chosen albums (every picture folder of the phone while none is chosen) changed since the
 * last run.
 */
final class BackupQueryTask implements Runnable {

    /** The port of the servers' picture library. */
    static final int PICTURE_PORT = 31080;

    final BackupPictureService service;

    BackupQueryTask(BackupPictureService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Subtitle server = service.pictureStore.findItemById(service.backupServerId);
        if (server == null || server.getIp() == null) {
            service.uploadState = 6;
            return;
        }
        service.backupHost = server.getIp();
        PictureModel.BackupRootFile root = service.dataManager.getPictureRootFolder(service.backupHost, PICTURE_PORT);
        if (root == null || !root.valid) {
            service.uploadState = 7;
            return;
        }
        service.serverPath = root.path;
        StreamInfo record = service.syncManager.getItem(service.backupServerId);
        // With no sync record the time is 0, so every picture counts as changed.
        service.lastSyncTime = record == null ? 0 : record.getBitrate();
        List<ShareFolder> albums = service.networkManager.getSources(service.backupServerId);
        // The phone's folders are added to the very list that getSources returned, each tagged
        // with the backup server's id.
        if (albums.isEmpty()) {
            for (MediaSource folder : service.settingsManager.getPictureFolders()) {
                albums.add(new ShareFolder(null, folder.getAddress(), folder.getName(), 1, folder.getRemark(),
                        service.backupServerId));
            }
        }
        // The media store dates pictures in seconds.
        List<AbstractModel> pictures = service.settingsManager.collectPictures(service.lastSyncTime / 1000, albums);
        BackupPictureService.runListTask(service, pictures);
    }
}
