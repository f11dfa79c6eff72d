/*
 * Fetches video metadata in two ways: HTTP JSON requests, built by RequestBuilder and parsed by
 * ResponseParser, for streams, details, subtitles and lookups; and JSON-RPC calls for library
 * search. The per-item methods replace the given VideoItem with the parsed result, save it through
 * the inherited movieStore and return it. An IOException is printed and swallowed, so the caller
 * gets the item as it stood when the failure happened.
 */
package renterix.me.lib.channel;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jsonrpc.api.call.VideoLibrary;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.MediaService;
import renterix.me.lib.search.RequestBuilder;
import renterix.me.lib.search.ResponseParser;
import renterix.me.lib.model.SearchResult;

public final class VideoLibraryClient extends BaseService implements
		MediaService {
	private RequestBuilder requestBuilder;

	public VideoLibraryClient(Context context) {
		super(context);
		requestBuilder = new RequestBuilder();
	}

	@Override
	public final VideoItem resolveStream(VideoItem file) {
		try {
			String filename = file.getTitle();
			//如果filename为null或""，就使用getArtwork()的url
			if (TextUtils.isEmpty(filename)) {
				filename = file.getArtwork().getPath();
			}
			filename.trim();
			// The title, or the artwork path used when the title is empty, becomes the search term
			// passed to buildSearchUrl.
			String json = requestJson(requestBuilder.buildSearchUrl(filename));
			file = ResponseParser.parseStream(json, file);
			movieStore.insertAndGet(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	@Override
	public final VideoItem fetchDetails(VideoItem file) {
		try {
			String id = file.getId();
			String json = requestJson(requestBuilder.buildDetailsUrl(id));
			file = ResponseParser.parseDetails(json, file);
			// Details are kept with merge, while stream and subtitle results are kept with
			// insertAndGet.
			movieStore.merge(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	@Override
	public final VideoItem fetchSubtitles(VideoItem file) {
		try {
			String id = file.getId();
			String json = requestJson(requestBuilder.buildSubtitlesUrl(id));
			file = ResponseParser.parseSubtitles(json, file);
			movieStore.insertAndGet(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * Each HTTP request asks for JSON through the Accept header and reads the whole response
	 * stream into one string.
	 */
	private String requestJson(String url) throws IOException {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		InputStream inputStream = client.openStream(url, headers);
		String json = client.readStream(inputStream);
		return json;
	}

	@Override
	public final SearchResult fetchDetail(String idString, int url) {
		SearchResult result = null;
		try {
			// getLanguage gives the default locale's lowercase language code, for example "en" for
			// an English locale, so the lookup is made in that language. On IOException the method
			// returns null.
			String language = Locale.getDefault().getLanguage();
			String json = requestJson(requestBuilder.buildLookupUrl(idString, url,
					language));
			result = ResponseParser.parseResult(json);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final List<SearchResult> searchLibrary(String searchString) {
		try {
			List<SearchResult> searchResults = new ArrayList<SearchResult>();
			// One sort object, built from false, "title" and "descending", is shared by all three
			// requests.
			ListModel.Sort sort = new ListModel.Sort(false, "title",
					"descending");
			// The search string gets "%%" on both sides, so "abc" becomes "%%abc%%", and it is
			// matched against title with the "is" operator.
			ListModel.FilterRule.Value value = new ListModel.FilterRule.Value(
					"%%" + searchString + "%%");
			List<jsonrpc.api.call.model.ListModel.MovieFilter> list = new ArrayList<jsonrpc.api.call.model.ListModel.MovieFilter>();
			ListModel.MovieFilterRule movieFilterRule = new ListModel.MovieFilterRule(
					"is", value, "title");
			list.add(new ListModel.MovieFilter(movieFilterRule));
			jsonrpc.api.call.model.ListModel.MovieFilter.And and = new jsonrpc.api.call.model.ListModel.MovieFilter.And(
					list);
			ListModel.MovieFilter movieFilter = new ListModel.MovieFilter(and);
			VideoLibrary.GetMovies getMovies = new VideoLibrary.GetMovies(null,
					sort, movieFilter, "title", "thumbnail", "genre",
					"runtime", "originaltitle", "year", "file");
			ObjectNode jsonNode = getMovies.getRequest();
			ObjectNode resultNode = client.request(jsonNode);
			// A null response skips the movie group but the search continues; a null results list
			// counts as zero.
			if (resultNode != null) {
				getMovies.setResponse(resultNode);
				ArrayList<VideoModel.MovieDetail> array = getMovies.getResults();
				int length = (array == null) ? 0 : array.size();
				for (int i = 0; i < length; i++) {
					VideoModel.MovieDetail movieDetail = array.get(i);
					SearchResult movieResult = new SearchResult(movieDetail,
							"movie");
					searchResults.add(movieResult);
				}
			}
			
			// The TV show filter repeats the same rule shape because it needs the TVShowFilter
			// types.
			List<jsonrpc.api.call.model.ListModel.TVShowFilter> list2 = new ArrayList<jsonrpc.api.call.model.ListModel.TVShowFilter>();
			ListModel.FilterRule.Value value2 = new ListModel.FilterRule.Value(
					"%%" + searchString + "%%");
			ListModel.TVShowFilterRule tvshowFilterRule = new ListModel.TVShowFilterRule(
					"is", value2, "title");
			list2.add(new ListModel.TVShowFilter(tvshowFilterRule));
			jsonrpc.api.call.model.ListModel.TVShowFilter.And and2 = new jsonrpc.api.call.model.ListModel.TVShowFilter.And(
					list2);
			ListModel.TVShowFilter tvShowFilter = new ListModel.TVShowFilter(
					and2);
			VideoLibrary.GetTVShows getTVShows = new VideoLibrary.GetTVShows(
					null, sort, tvShowFilter, "title", "thumbnail", "file",
					"plot", "studio", "episode", "fanart", "rating", "genre",
					"season", "year", "mpaa", "cast");
			ObjectNode jsonNode2 = getTVShows.getRequest();
			ObjectNode resultNode2 = client.request(jsonNode2);
			if (resultNode2 != null) {
				getTVShows.setResponse(resultNode2);
				ArrayList<VideoModel.TVShowDetail> array2 = getTVShows.getResults();
				int length2 = (array2 == null) ? 0 : array2.size();
				for (int i = 0; i < length2; i++) {
					VideoModel.TVShowDetail tvShowDetail = array2.get(i);
					SearchResult tvShowResult = new SearchResult(tvShowDetail,
							"tvshow");
					searchResults.add(tvShowResult);
				}
			}
			
			// The movie filter is reused for private videos, and only title, file and thumbnail
			// are requested.
			VideoLibrary.GetPrivVideos gpv = new VideoLibrary.GetPrivVideos(sort,movieFilter,"title", "file", "thumbnail");
			ObjectNode gpvJasonNode = gpv.getRequest();
			ObjectNode gvpNode = client.request(gpvJasonNode);
			if(gvpNode != null){
				gpv.setResponse(gvpNode);
				ArrayList<VideoModel.PrivVideo> arrayList = gpv.getResults();
				int size = (arrayList == null ? 0 : arrayList.size());
				for(int index = 0; index < size; ++index){
					VideoModel.PrivVideo privVideo = arrayList.get(index);
					SearchResult pvSearch = new SearchResult(privVideo, "privideo");
					searchResults.add(pvSearch);
				}
			}
			
			return searchResults;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return null;
	}
}
