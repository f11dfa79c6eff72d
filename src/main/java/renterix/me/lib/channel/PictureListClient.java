/*
 * Answers picture-list queries, either from local media or from a JSON-RPC server through the
 * inherited client. Remote calls first check the network, then build a request object, send its
 * ObjectNode with client.request, and feed the reply back into a parser to read the results.
 * listDirectory wraps each returned file item as a PhotoFile. queryPictures builds a picture
 * filter from its type and date map, then reads paging numbers and items from the same reply.
 * Errors go to the ErrorCallback, and the caller receives null.
 */
package renterix.me.lib.channel;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jsonrpc.api.call.Files.GetDirectory;
import jsonrpc.api.call.PictureLibrary.GetPictures;
import jsonrpc.api.call.model.ListModel.FileItem;
import jsonrpc.api.call.model.ListModel.Limits;
import jsonrpc.api.call.model.ListModel.LimitsReturned;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.PictureModel.Modifiedtimes;
import jsonrpc.api.call.model.PictureModel.PictureFilter;
import jsonrpc.api.call.model.PictureModel.PictureMonth;

import jsonrpc.api.call.Files;
import jsonrpc.api.call.Limit;
import jsonrpc.api.call.PictureLibrary;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.PictureModel;
import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.PictureListSource;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.AddressUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.MediaUtils;

/**
 * @Description: 图片列表查询实现类
 */
public final class PictureListClient extends BaseService implements
		PictureListSource {

	public PictureListClient(Context context) {
		super(context);
	}

	@Override
	public final List<PhotoFile> listPictures(MediaSource model) {
		// The local scan is given a fresh empty list to fill, and whatever MediaUtils returns is
		// passed straight back.
		return MediaUtils.addLocalPictures(model, new ArrayList<PhotoFile>());
	}

	@Override
	public final List<PhotoFile> listDirectory(ErrorCallback callback,
			String url, ListModel.Sort sort) {
		List<PhotoFile> result = null;
		try {
			ConnectionChecker.checkNetwork(context);
			Files.GetDirectory method = new Files.GetDirectory(url, "pictures",
					sort, "file", "thumbnail");
			ObjectNode params = method.getRequest();
			ObjectNode res = client.request(params);
			// A null reply leaves result null, while an empty listing yields an empty list, so
			// callers can tell the two apart.
			if (res != null) {
				method.setResponse(res);
				ArrayList<ListModel.FileItem> files = method.getResults();
				result = new ArrayList<PhotoFile>();
				// Items keep the server's order, with one PhotoFile per FileItem.
				for (int ix = 0; ix < files.size(); ix++) {
					final PhotoFile media = new PhotoFile(files.get(ix));
					result.add(media);
				}
			}
		} catch (NetworkUnavailableException e) {
			// callback is not null-checked in this method, so it must be non-null whenever an
			// error can occur.
			callback.onError(e);
		} catch (IOException e) {
			callback.onError(e);
		} catch (jsonrpc.api.exception.RpcException e) {
			// An RpcException is printed but not reported, so the caller sees only a null result.
			e.printStackTrace();
		} catch (Exception e) {
			callback.onError(e);
		}
		return result;
	}

	/**
	 * type selects the filter: 0 and 1 differ only in the filter's first flag, -1 filters by
	 * files, folders and modified dates, and 2 by this device's local IP address. Any other type
	 * reaches methodAll.getRequest() with methodAll null, so the exception goes to the callback and null is
	 * returned.
	 */
	@Override
	public final jsonrpc.api.result.PictureResult queryPictures(ErrorCallback callback,
			int offset, int limit, List<String> folderList,
			List<String> filelist, Map<String, List<String>> dates, int type) {
		try {
			ConnectionChecker.checkNetwork(context);
			jsonrpc.api.result.PictureResult pictureResult = new jsonrpc.api.result.PictureResult();
			// Arguments go in the order limit, then offset; the same limits object is sent in the
			// request and is also checked in the guards that read start and end below.
			ListModel.Limits limits = new ListModel.Limits(limit, offset);
			PictureLibrary.GetPictures methodAll = null;
			switch (type) {
			case 0:
				PictureModel.PictureFilter filterAll = new PictureModel.PictureFilter(
						false, "", null, null, null);
				methodAll = new PictureLibrary.GetPictures(limits, filterAll);
				break;
			case 1:
				PictureModel.PictureFilter filterAdd = new PictureModel.PictureFilter(
						true, "", null, null, null);
				methodAll = new PictureLibrary.GetPictures(limits, filterAdd);
				break;
			case -1:
				List<PictureModel.Modifiedtimes> list = new ArrayList<PictureModel.Modifiedtimes>();
				// A null or empty dates map leaves list empty, and that empty list, not null, goes
				// into the filter.
				if (dates != null && dates.size() > 0) {
					Iterator<String> iteratorOfYear = dates.keySet().iterator();
					while (iteratorOfYear.hasNext()) {
						String year = iteratorOfYear.next();
						List<String> dateList = dates.get(year);
						List<PictureModel.PictureMonth> monthList = new ArrayList<PictureModel.PictureMonth>();
						// Each year key yields one Modifiedtimes even when its month list is null
						// or empty; a key mapped to two month strings gives one Modifiedtimes
						// holding two PictureMonth entries.
						if (dateList != null && dateList.size() > 0) {
							for (String date : dateList) {
								PictureModel.PictureMonth temp = new PictureModel.PictureMonth(
										date);
								monthList.add(temp);
							}
						}
						PictureModel.Modifiedtimes modifiedtimes = new PictureModel.Modifiedtimes(
								monthList, year);
						list.add(modifiedtimes);
					}
				}
				PictureModel.PictureFilter filterDatime = new PictureModel.PictureFilter(
						false, "", filelist, list, folderList);
				methodAll = new PictureLibrary.GetPictures(limits, filterDatime);
				break;
			case 2:
				// The local IP address goes into the filter's second argument, where the other
				// types pass an empty string.
				String uuid = AddressUtils.getLocalIpAddress(context);
				PictureModel.PictureFilter filterUuid = new PictureModel.PictureFilter(
						false, uuid, null, null, null);
				methodAll = new PictureLibrary.GetPictures(limits, filterUuid);
				break;
			}
			ObjectNode params = methodAll.getRequest();
			ObjectNode res = client.request(params);
			// A null reply returns null without calling the callback.
			if (res == null)
				return null;
			// The reply is parsed twice: once by Limit.Limits for the paging numbers, then by
			// methodAll for the items.
			Limit.Limits parser = new Limit.Limits();
			parser.setResponse(res);
			ListModel.LimitsReturned ex = (ListModel.LimitsReturned) parser
					.getResult();
			// total falls back to 0 when the reply carries no limits object or no d value.
			int total = ex != null && ex.d != null ? ex.d.intValue() : 0;
			int start = ex != null && limits.b != null ? ex.b.intValue() : 0;
			int end = ex != null && limits.b != null ? ex.c.intValue() : 0;
			pictureResult.total = total;
			// ex.b is the reply's end and ex.c its start (ListModel.LimitsReturned), so the two
			// locals hold them the other way round.
			pictureResult.end = start;
			pictureResult.start = end;
			methodAll.setResponse(res);
			pictureResult.items = methodAll.getResults();
			return pictureResult;
		} catch (NetworkUnavailableException e) {
			if (callback != null) {
				callback.onError(e);
			}
		} catch (IOException e) {
			if (callback != null) {
				callback.onError(e);
			}
		} catch (jsonrpc.api.exception.RpcException e) {
			if (callback != null) {
				callback.onError(e);
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onError(e);
			}
		}
		return null;
	}
}
