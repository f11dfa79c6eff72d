/*
 * Contract for loading MediaInfo lists page by page from a source chosen by setSource, using sort,
 * filter and search keys.
 */
package renterix.me.phone.host;

import renterix.me.lib.model.MediaInfo;
import renterix.me.lib.query.callback.AsyncResult;

public interface ListLoader {

    void setSource(String uuid);

    void loadPage(AsyncResult<MediaInfo> callback, String sortKey, String filterKey, String searchKey);

    boolean hasMore();

    String getSortKey();

    String getFilterKey();
}
