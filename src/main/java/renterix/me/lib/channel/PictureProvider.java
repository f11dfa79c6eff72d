/*
 * Manages picture folders and picture backup data. It keeps a folder list in the inherited
 * tvStore, queries the device MediaStore for image buckets and for images changed since a given
 * time, and asks the server over JSON-RPC for its picture sources. collectPictures builds one
 * upload request per image, carrying its MD5, and fills uploadPaths in step; getUploadPaths then
 * hands out that list. loadPictureSources calls scanFolder on stored folders that are missing or
 * hold no images, then re-reads the list.
 */
package renterix.me.lib.channel;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.Files;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.ListModel.SourceItem;
import jsonrpc.api.call.model.PictureModel.PathItem;
import jsonrpc.api.call.model.PictureModel.UploadPath;

import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.PictureModel;
import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.error.NoSdCardException;
import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.query.FileDatabase;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.Md5Utils;
import renterix.me.lib.util.StorageUtils;

public final class PictureProvider extends BaseService implements FileDatabase {
    /**
     * Rebuilt by each collectPictures call, which clears it first. getUploadPaths returns this
     * same list object, so a list obtained earlier changes on the next collect.
     */
    private List<UploadPath> uploadPaths = new ArrayList<UploadPath>();

    public PictureProvider(Context ctx) {
        super(ctx);
    }

    @Override
    public final List<MediaSource> loadPictureSources(ErrorCallback callback) {
        List<MediaSource> sources = null;
        try {
            // Throws NoSdCardException when storage is not mounted, so no folder is read or
            // scanned.
            StorageUtils.checkMounted();
            sources = tvStore.findAllFolders();
            if (sources != null) {
                for (int i = 0; i < sources.size(); i++) {
                    MediaSource ms = sources.get(i);
                    String path = ms.getName();
                    File folder = new File(path);
                    File[] files = null;
                    if (folder.exists()) {
                        // A folder that is missing, or that exists but lists no image files, is
                        // rescanned with extra 0; listFiles returns null when the directory cannot
                        // be listed, which also triggers a scan.
                        files = folder.listFiles(new MediaFileFilter2(this));
                        if (files == null || files.length == 0) {
                            this.scanFolder(path, 0);
                        }
                    } else {
                        this.scanFolder(path, 0);
                    }
                }
                // Re-read after the scans so the returned list reflects any updates they made.
                sources = tvStore.findAllFolders();
            }
        } catch (NoSdCardException e) {
            e.printStackTrace();
            if (callback != null) callback.onError(e);
            sources = null;
        }
        return sources;
    }

    @Override
    public final MediaSource findFolder(MediaSource source) {
        return tvStore.save(source);
    }

    @Override
    public final void removeFolder(String path) {
        tvStore.removeByName(path);
    }

    @Override
    public final void setSortMode(int sortMode) {
        // Passes the mode straight to tvStore.removeAt; nothing in this class sorts.
        tvStore.removeAt(sortMode);
    }

    @Override
    public final void scanFolder(String path, int extra) {
        tvStore.updatePath(path, extra);
    }

    @Override
    public final List<SourceItem> getUploadSources(ErrorCallback callback,
                                                   Sort sort) {
        List<SourceItem> sources = null;
        try {
            ConnectionChecker.checkNetwork(context);
            // Asks the server for its sources of the "pictures" media type, in the given sort
            // order.
            Files.GetSources req = new Files.GetSources("pictures", sort);
            ObjectNode node = req.getRequest();
            node = client.request(node);
            // A null reply leaves sources null without calling the callback.
            if (node != null) {
                req.setResponse(node);
                sources = req.getResults();
            }
        } catch (NetworkUnavailableException e) {
            callback.onError(e);
        } catch (IOException e) {
            callback.onError(e);
        } catch (jsonrpc.api.exception.RpcException e) {
            e.printStackTrace();
            callback.onError(e);
        } catch (Exception e) {
            // Every failure reaches the callback without a null check, and null is returned.
            callback.onError(e);
        }

        return sources;
    }

    @Override
    public final MediaSource getFolder(String path) {
        return tvStore.findByName(path);
    }

    @Override
    public final List<AbstractModel> collectPictures(long timestamp,
                                                     List<ShareFolder> folders) {
        List<AbstractModel> requests = new ArrayList<AbstractModel>();
        // Cleared before building so that requests and uploadPaths describe the same run.
        uploadPaths.clear();
        Cursor cursor = null;
        if (folders != null) {
            for (int k = 0; k < folders.size(); k++) {
                ShareFolder sf = folders.get(k);
                String host = sf.getHost();
                File folder = new File(host);
                int status = sf.getType();
                if (folder.exists()) {
                    Logger.info("BackupPictureService", "state" + status);
                    // Type 0 resets timestamp to 0, so every image in that bucket is selected.
                    // Because the parameter itself is overwritten, later folders in the same call
                    // also use 0: with timestamp 1000 and folders of type 0 then type 1, both
                    // queries ask for DATE_MODIFIED > 0.
                    if (status == 0) {
                        timestamp = 0;
                    }
                    String bucketId = sf.getPath();
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = {MediaColumns._ID,
                            MediaColumns.TITLE, MediaColumns.DATA,
                            MediaColumns.DATE_MODIFIED,
                            MediaColumns.SIZE};
                    // MediaStore DATE_MODIFIED is in seconds since the epoch, so timestamp must
                    // use the same unit. The bucket id from getPath is placed unquoted in the
                    // clause, so it must be the numeric bucket id.
                    String selection = MediaColumns.DATE_MODIFIED + " > "
                            + timestamp + " AND "
                            + MediaColumns.BUCKET_ID + " = " + bucketId;
                    ContentResolver resolver = context.getContentResolver();
                    // The cursor from the previous folder is closed before the variable is reused;
                    // the last one is closed after the loop.
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = resolver.query(uri, projection, selection, null,
                            MediaColumns.DATE_MODIFIED + " DESC");
                    if (cursor != null) {
                        // Rows arrive newest first because of the DATE_MODIFIED DESC order.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String path = cursor.getString(cursor
                                    .getColumnIndex(MediaColumns.DATA));
                            File cur = new File(path);
                            String md5 = Md5Utils.md5(cur);
                            // Images whose MD5 cannot be computed are skipped. A PathItem and an
                            // UploadPath are always added together, so index i in requests matches
                            // index i in uploadPaths.
                            if (md5 != null) {
                                PathItem pathItem = new PathItem(path, md5);
                                requests.add(pathItem);
                                UploadPath uploadPath = new UploadPath(path);
                                uploadPaths.add(uploadPath);
                            }
                            cursor.moveToNext();
                        }
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return requests;
    }

    @Override
    public final List<UploadPath> getUploadPaths() {
        return uploadPaths;
    }

    @Override
    public final List<MediaSource> getPictureFolders() {
        List<MediaSource> folders = new ArrayList<MediaSource>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaColumns._ID,
                MediaColumns.BUCKET_DISPLAY_NAME,
                MediaColumns.DATA,
                MediaColumns.BUCKET_ID,
                "count(*)"};
        // closes the WHERE clause early so the rows are grouped per bucket
        String selection = "1=1) group by (" + MediaColumns.BUCKET_ID;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, projection, selection, null,
                MediaColumns.BUCKET_DISPLAY_NAME + " ASC");
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaColumns.DATA));
                // Each grouped row carries one image path from its bucket, and the text before the
                // last "/" is taken as the folder, so "/sdcard/DCIM/Camera/a.jpg" gives
                // "/sdcard/DCIM/Camera".
                int last = path.lastIndexOf("/");
                String name = cursor.getString(cursor
                        .getColumnIndex(MediaColumns.BUCKET_DISPLAY_NAME));
                String bucketId = cursor.getString(cursor.
                        getColumnIndex((MediaColumns.BUCKET_ID)));
                int count = cursor.getInt(cursor.getColumnIndex("count(*)"));
                // The folder goes in the second constructor argument and the sample image path in
                // the sixth.
                MediaSource source = new MediaSource(null, path.substring(0,
                        last), name, null, 0, path, null);
                // remark holds the bucket id, and status holds the row's image count.
                source.setRemark(bucketId);
                source.setStatus(count);
                folders.add(source);
                cursor.moveToNext();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return folders;
    }
}
