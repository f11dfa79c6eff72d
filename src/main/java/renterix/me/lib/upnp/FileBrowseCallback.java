/*
 * Runs a UPnP ContentDirectory Browse against one server and converts the returned DIDL content
 * into PlaybackRecord entries for a BrowseCallback. The Cling Browse base sends the action, then
 * calls received on success or failure on error. received maps each container to a directory
 * record, and each item whose first resource URL is a video or image file to a file record. It
 * then reports the records with the server's TotalMatches value and the raw number of returned
 * entries. failure reports a null list with zero counts.
 */
package renterix.me.lib.upnp;

import android.text.TextUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.contentdirectory.callback.Browse;
import org.teleal.cling.support.contentdirectory.callback.Browse.Status;
import org.teleal.cling.support.model.BrowseFlag;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.DIDLObject.Property;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.BrowseCallback;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;

/**
 * 搜索UPnP对应的回调，并转换为本地的格式
 */
public final class FileBrowseCallback extends Browse {

    /**
     * The same list instance is cleared at the start of each received and handed to the callback.
     */
    private final List<PlaybackRecord> results = new ArrayList<PlaybackRecord>();
    private Subtitle server;
    private BrowseCallback callback;

    public FileBrowseCallback(Subtitle media, Service service, String containerId, BrowseFlag flag, BrowseCallback callback, long firstResult, long maxResults) {
        // The "*" filter asks for all properties, and firstResult and maxResults select which page
        // of the container is returned.
        super(service, containerId, flag, "*", firstResult, maxResults);
        this.server = media;
        this.callback = callback;
    }

    /**
     * received does nothing once this is true.
     */
    private boolean finished;

    @Override
    public final void received(ActionInvocation actionInvocation, DIDLContent diDLContent) {
        if (!finished) {
            results.clear();
            // The server's total for the whole browse, not just this page; it becomes each
            // record's lastPosition and the callback's total, and Integer.valueOf throws if it is
            // not numeric.
            String totalMatches = actionInvocation.getOutput("TotalMatches").getValue().toString();
            List<Container> containers = diDLContent.getContainers();
            List<Item> items = diDLContent.getItems();
            // Counted before filtering, so it can exceed results.size(). For example, 2 containers
            // and 3 items, one of which neither media check accepts, give a count of 5 but only 4
            // records.
            final int count = (containers == null ? 0 : containers.size()) + (items == null ? 0 : items.size());

            if (containers.size() > 0) {
                for (Container container : containers) {
                    PlaybackRecord bean = new PlaybackRecord();
                    bean.setDirectory(true);
                    // For directory records lastPosition carries the total match count, not a
                    // playback position.
                    bean.setLastPosition(totalMatches == null ? 0 : Integer.valueOf(totalMatches).intValue());
                    String date = getDateProperty(container.getProperties());
                    long dat = 0;
                    try {
                        // Date.valueOf accepts only yyyy-[m]m-[d]d text; any other form throws
                        // IllegalArgumentException, which is swallowed and leaves the value at 0.
                        dat = TextUtils.isEmpty(date) ? 0 : Date.valueOf(date).getTime();
                    } catch (IllegalArgumentException e) {
                    }
                    // The size field holds the date as epoch milliseconds at local midnight, not a
                    // byte size.
                    bean.setSize(dat);
                    bean.setName(container.getTitle());
                    // For directories the path holds the container id rather than a URL.
                    bean.setPath(container.getId());
                    bean.setDuration(0);
                    bean.setSubtitle(server);
                    results.add(bean);
                }
            }
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    Item item = items.get(i);
                    // Only the first resource's URL is used; it decides both the media kind and
                    // the name's extension.
                    String url = item.getFirstResource().getValue();
                    //upnp的 日期是date
                    String date = getDateProperty(item.getProperties());
                    Logger.info("UPnPFileBrowse", "date" + date);
                    long dat = 0;
                    try {
                        dat = TextUtils.isEmpty(date) ? 0 : Date.valueOf(date).getTime();
                    } catch (IllegalArgumentException e) {
                    }
                    Logger.info("UPnPFileBrowse", "upnp_file" + url);
                    // Video records get position 0 and image records position 1, so position marks
                    // the media kind here; items matching neither check are skipped.
                    if (MediaUtils.isVideoFile(url)) {
                        PlaybackRecord bean = new PlaybackRecord();
                        bean.setDirectory(false);
                        bean.setPosition(0);
                        bean.setLastPosition(totalMatches == null ? 0 : Integer.valueOf(totalMatches).intValue());
                        String endFormat = url.substring(url.lastIndexOf("."));
                        String name = item.getTitle();
                        // A title that lacks the extension gets it appended, so the title "Movie"
                        // with ".mp4" becomes "Movie.mp4".
                        if (name == null || !name.endsWith(endFormat)) {
                            name = name + endFormat;
                        }
                        bean.setName(name);
                        bean.setPath(url);
                        bean.setSubtitle(server);
                        bean.setSize(dat);
                        results.add(bean);
                    } else if (MediaUtils.isImageFile(url)) {
                        PlaybackRecord bean = new PlaybackRecord();
                        bean.setDirectory(false);
                        bean.setPosition(1);
                        bean.setLastPosition(totalMatches == null ? 0 : Integer.valueOf(totalMatches).intValue());
                        String endFormat = url.substring(url.lastIndexOf("."));
                        String name = item.getTitle();
                        if (name == null || !name.endsWith(endFormat)) {
                            name = name + endFormat;
                        }
                        bean.setName(name);
                        bean.setPath(url);
                        bean.setSubtitle(server);
                        bean.setSize(dat);
                        results.add(bean);
                    }
                }
            }
            Logger.info("UPnPFileBrowse", "upnpFile" + results);
            // Called even when every entry was filtered out, in which case it receives an empty
            // list.
            callback.onResults(results, totalMatches == null ? 0 : Integer.valueOf(totalMatches).intValue(), count);
            Logger.info("UPnPFileBrowse", "oK");
        }
    }

    @Override
    public final void updateStatus(Status status) {
        // Status changes are only logged.
        Logger.info("UPnPFileBrowse", "updateStatus" + status.getDefaultMessage());
    }

    @Override
    public final void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
        Logger.info("UPnPFileBrowse", "failure" + s);
        // A null list with zero totals tells the BrowseCallback the browse failed, which keeps it
        // distinct from an empty successful listing.
        callback.onResults(null, 0, 0);
    }

    /**
     * Returns the value of the first property whose descriptor name is "date", or null if there is
     * none or the list is empty; the cast expects a String value.
     */
    private static String getDateProperty(List<Property> properties) {
        if (properties != null && properties.size() != 0) {
            for (int i = 0; i < properties.size(); i++) {
                if ("date".equals(properties.get(i).getDescriptorName())) {
                    return (String) properties.get(i).getValue();
                }
            }
        }
        return null;
    }
}
