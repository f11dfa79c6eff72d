/*
 * Declares three ways to list pictures: from a MediaSource, from a URL in a ListModel.Sort order,
 * and a paged query filtered by folders, files, date lists and an int type. The two server calls
 * take an ErrorCallback.
 */
package renterix.me.lib.query;

import java.util.List;
import java.util.Map;

import jsonrpc.api.call.model.ListModel;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Picture lists: a local album, a server folder, or a filtered page of the server's pictures.
 */
public interface PictureListSource {
	List<PhotoFile> listPictures(MediaSource source);

	List<PhotoFile> listDirectory(ErrorCallback callback, String url, ListModel.Sort sort);

	jsonrpc.api.result.PictureResult queryPictures(ErrorCallback callback, int offset, int limit, List<String> folders,
			List<String> files, Map<String, List<String>> dates, int type);
}
