/*
 * Implements FileQuery over the JSON-RPC client inherited from BaseService. Each method checks the
 * network, builds a request from the jsonrpc call classes and sends its ObjectNode through
 * client.request. A non-null reply is fed back into the same request object to read typed results.
 * Failures are not thrown: they go to the supplied ErrorCallback, and the method returns its
 * default of a null list, a null item or false. getFolder instead opens a raw stream and pulls a
 * download record out of an XML reply, and showNotification forwards subtitle fields straight to
 * the client.
 */
package renterix.me.lib.channel;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.Files.GetDirectory;
import jsonrpc.api.call.Files.GetDirectoryV2;
import jsonrpc.api.call.ScraperCall.StartVideoScan;
import jsonrpc.api.call.Sources.AddShare;
import jsonrpc.api.call.Sources.DeleteShare;
import jsonrpc.api.call.Sources.GetShares;
import jsonrpc.api.call.Sources.ModifyShare;
import jsonrpc.api.call.model.ListModel.FileItem;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.ListModel.SortV2;
import jsonrpc.api.call.model.SourceModel.BaseItem;
import jsonrpc.api.call.model.SourceModel.FileItemV2;
import jsonrpc.api.call.model.SourceModel.Share;

import jsonrpc.api.call.Files;
import jsonrpc.api.call.ScraperCall;
import jsonrpc.api.call.Sources;
import jsonrpc.api.call.SelveVel;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SourceModel;
import org.codehaus.jackson.node.ObjectNode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.FileQuery;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;

public final class JsonRpcSourceClient extends BaseService implements FileQuery {


	/**
	 * Log tag used by getFolder when it reports the parsed download URL.
	 */
	private static String TAG = "SourceClient";
	public JsonRpcSourceClient(Context c) {
		super(c);
	}
	
	/**
	 * Lists the shares the server reports through Sources.GetShares and wraps each Share in a
	 * MediaFile2, keeping server order. It returns null, not an empty list, when the reply is null
	 * or any caught error occurs, so a null means "no answer" and an empty list means "no shares".
	 */
	@Override
	public List<MediaFile2> listFiles(ErrorCallback errorCallback) {
		List<MediaFile2> mediaFiles = null;
		try {
			ConnectionChecker.checkNetwork(context);
			Sources.GetShares req = new Sources.GetShares();
			ObjectNode root = req.getRequest();
			ObjectNode result = client.request(root);
			if (result != null) {
                req.setResponse(result);
                ArrayList<SourceModel.Share> list = req.getResults();
                mediaFiles = new ArrayList<MediaFile2>();
                for(int i=0;i<list.size();i++){
                	MediaFile2 media = new MediaFile2(list.get(i));
                	mediaFiles.add(media);
                }
            }
		} catch (NetworkUnavailableException e) {
			errorCallback.onError(e);
		} catch(IOException ie){
		    errorCallback.onError(ie);	
		} catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} 
		return mediaFiles;
	}

	/**
	 * Lists one directory of the given media using the path-and-threadId form of client.request.
	 * With remoteOS 1 it asks SelveVel.GetDirectory rooted at "/" and keeps only directories. Any
	 * other value uses Files.GetDirectory and keeps directories, video and image files, and the
	 * six disc-image extensions. It returns null on a null reply or any caught error.
	 */
	@Override
	public List<MediaFile2> listItemsFiltered(ErrorCallback errorCallback,int remoteOS,
			String media, String path,int threadId) {
		List<MediaFile2> mediaFiles = null;
		MediaFile2 media2 = null;
		try {
			// Never runs. It gives the try block a statement that can throw RpcResponseException, which
			// Java requires before a catch of a checked exception type.
			if (false) {
			    throw (jsonrpc.api.exception.RpcResponseException) null;
			}
			ConnectionChecker.checkNetwork(context);
			
			if (remoteOS == 1) {
			    SelveVel.GetDirectory req = new SelveVel.GetDirectory(media, "/");
	            ObjectNode root = req.getRequest();
	            ObjectNode result = client.request(root, path,threadId);
	            if (result != null) {
	                req.setResponse(result);
	                // On this branch only entries that MediaFile2 reports as directories are kept,
	                // so plain files at this level never reach the caller.
	                ArrayList<SourceModel.FileItem> mfiles = req.getResults();			
	                mediaFiles = new ArrayList<MediaFile2>();
	                for(int i=0;i<mfiles.size();i++){
	                    media2 = new MediaFile2(mfiles.get(i));
	                    if(media2.isDirectory())
	                    {
	                        mediaFiles.add(media2);
	                    }
	                }
	            }
	            
			}else{
	        	// Entries are requested sorted on "file" in ascending order.
	        	ListModel.Sort sort = new ListModel.Sort(false, "file","ascending");
	            Files.GetDirectory req = new Files.GetDirectory(media, "files", sort, "file","thumbnail");
	            ObjectNode root = req.getRequest();
	            ObjectNode result = client.request(root, path,threadId);
	            if (result != null) {
	                req.setResponse(result);
	                ArrayList<ListModel.FileItem> mfiles = req.getResults();             
	                mediaFiles = new ArrayList<MediaFile2>();
	                for(int i=0;i<mfiles.size();i++){
	                    media2 = new MediaFile2(mfiles.get(i));
	                    // The extension is computed once per entry and reused by the six
	                    // comparisons below. For example, "film.iso" is kept by the "iso" test
	                    // even if neither MediaUtils check accepts it.
	                    String ext = MediaUtils.getFileExtension(media2.getPath());
	                    // The extension test is an exact, case-sensitive match on whatever
	                    // getFileExtension returns.
	                    if(media2.isDirectory()
	                            || MediaUtils.isVideoFile(media2.getPath())
	                            || MediaUtils.isImageFile(media2.getPath())
	                            || "iso".equals(ext)
	                            || "bdmv".equals(ext)
	                            || "ifo".equals(ext)
	                            || "bdav".equals(ext)
	                            || "dvdvr".equals(ext)
	                            || "bdm".equals(ext))
	                    {
	                        mediaFiles.add(media2);
	                    }
	                }
	            }					
			}
		} catch (NetworkUnavailableException e) {
			errorCallback.onError(e);
		} catch(IOException ie){
		    errorCallback.onError(ie);  
		}catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		}
		return mediaFiles;
	}

	/**
	 * Despite its name, this sends Sources.AddShare with the media, path and domain name. It
	 * returns the server's BaseItem wrapped in a MediaFile2, or null on no reply or any caught
	 * error.
	 */
	@Override
	public MediaFile2 getItem(ErrorCallback errorCallback, String media, String path,String domainName) {
		try {
		    ConnectionChecker.checkNetwork(context);
		    Sources.AddShare req = new Sources.AddShare(media, path,domainName);
	        ObjectNode root = req.getRequest();
	        ObjectNode result = client.request(root);
	        if (result != null) {
                req.setResponse(result);
                // getResult is cast to BaseItem; any other result type raises ClassCastException,
                // which none of the catch blocks handle.
                SourceModel.BaseItem item = (SourceModel.BaseItem) req.getResult();
                return new MediaFile2(item);
            }
		} catch (NetworkUnavailableException e) {
			errorCallback.onError(e);
		}catch(IOException ie){
          errorCallback.onError(ie);  
	    } catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} 
		return null;
	}

	/**
	 * Sends Sources.DeleteShare for the media, path and domain name and returns the server's
	 * Boolean answer. It returns false when there is no reply or an error was reported.
	 */
	@Override
	public boolean removeItem(ErrorCallback errorCallback, String media, String path,String domainName) {
		boolean r = false;
		try {
			ConnectionChecker.checkNetwork(context);
			Sources.DeleteShare req = new Sources.DeleteShare(media, path,domainName);
	        ObjectNode root = req.getRequest();
	        ObjectNode result = client.request(root);
	        if (result != null) {
	            req.setResponse(result);
	            r = (Boolean) req.getResult();
	        }
		} catch (NetworkUnavailableException e) {
			errorCallback.onError(e);
		}catch(IOException ie){
          errorCallback.onError(ie);  
	    } catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		}
		return r;
	}

	/**
	 * Sends Sources.ModifyShare with the previous and new values. The constructor takes domainName
	 * before preDomainName and preItem before preMedia, which differs from this method's parameter
	 * order. The result is the returned item's e field, and false on no reply or any caught error.
	 */
	@Override
	public boolean updateItem(ErrorCallback errorCallback,String preDomainName, String domainName,String media, String preMedia, String preItem,String preUserName) {
		boolean r = false;
		try {
			ConnectionChecker.checkNetwork(context);
			Sources.ModifyShare req = new Sources.ModifyShare(domainName, preDomainName,media, preItem, preMedia,preUserName);
	        ObjectNode root = req.getRequest();
	        ObjectNode result = client.request(root);
	        if (result != null) {
	            req.setResponse(result);
	            SourceModel.BaseItem item = (SourceModel.BaseItem) req.getResult();
	            r = item.e;
	        }
		} catch (NetworkUnavailableException e) {
			errorCallback.onError(e);
		}catch(IOException ie){
          errorCallback.onError(ie);  
	    } catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		}
		return r;
	}

	/**
	 * Starts a scraper video scan on the media through ScraperCall.StartVideoScan, passing
	 * bWriteToNfo through. It returns the server's Boolean answer, or false on no reply or any
	 * caught error.
	 */
	@Override
	public boolean setItemFlag(ErrorCallback errorCallback, String media,
			boolean bWriteToNfo) {
		boolean r = false;
		try {
			ConnectionChecker.checkNetwork(context);
			ScraperCall.StartVideoScan req = new ScraperCall.StartVideoScan(media, bWriteToNfo);
	        ObjectNode root = req.getRequest();
	        ObjectNode result = client.request(root);
	        if (result != null) {
	        	req.setResponse(result);
	        	r = (Boolean) req.getResult();
	        }
		} catch (NetworkUnavailableException e) {
			errorCallback.onError(e);
		}catch(IOException ie){
          errorCallback.onError(ie);  
	    } catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		}
		return r;
	}

	/**
	 * Same shape as listItemsFiltered, but both branches use Files.GetDirectoryV2 and send with a
	 * null path. With remoteOS 1 an empty second argument is passed and only directories are kept.
	 * Other values sort by "name" descending and apply the same video, image and disc-extension
	 * filter.
	 */
	@Override
	public List<MediaFile2> listItemsByPage(ErrorCallback errorCallback, int remoteOS,
			String media, int threadId) {
		List<MediaFile2> mediaFiles = null;
		MediaFile2 media2 = null;
		try {
			if (false) {
			    throw (jsonrpc.api.exception.RpcResponseException) null;
			}
			ConnectionChecker.checkNetwork(context);
			
			if (remoteOS == 1) {
			    Files.GetDirectoryV2 req = new Files.GetDirectoryV2(media, "");
                ObjectNode root = req.getRequest();
                ObjectNode result = client.request(root,null,threadId);
                if (result != null) {
                    req.setResponse(result);
                    ArrayList<SourceModel.FileItemV2> mfiles = req.getResults();        
                    mediaFiles = new ArrayList<MediaFile2>();
                    for(int i=0;i<mfiles.size();i++){
                        media2 = new MediaFile2(mfiles.get(i));
                        if(media2.isDirectory())
                        {
                            mediaFiles.add(media2);
                        }
                    }
                }		            
			}else{
			    ListModel.SortV2 sort = new ListModel.SortV2("name","descending");
			    Files.GetDirectoryV2 req = new Files.GetDirectoryV2(media,sort);
	            ObjectNode root = req.getRequest();
	            ObjectNode result = client.request(root,null,threadId);
	            if (result != null) {
	                req.setResponse(result);
	                ArrayList<SourceModel.FileItemV2> mfiles = req.getResults();         
	                mediaFiles = new ArrayList<MediaFile2>();
	                for(int i=0;i<mfiles.size();i++){
	                    media2 = new MediaFile2(mfiles.get(i));
	                    String ext = MediaUtils.getFileExtension(media2.getPath());
	                    if(media2.isDirectory()
	                            || MediaUtils.isVideoFile(media2.getPath())
	                            || MediaUtils.isImageFile(media2.getPath())
	                            || "iso".equals(ext)
	                            || "bdmv".equals(ext)
	                            || "ifo".equals(ext)
	                            || "bdav".equals(ext)
	                            || "dvdvr".equals(ext)
	                            || "bdm".equals(ext))
	                    {
	                        mediaFiles.add(media2);
	                    }
	                }
	            }					
			}
		} catch (NetworkUnavailableException e) {
			errorCallback.onError(e);
		} catch(IOException ie){
            errorCallback.onError(ie);  
        }catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
			errorCallback.onError(e);
		}
		return mediaFiles;
	}
	
	/**
	 * Fetches download details for a path. The path is URL-encoded into a GetDownloadUrl command,
	 * client.openStream returns the reply, and a pull parser walks the XML. A response element
	 * creates the PlaybackRecord that later elements fill, unless its second attribute is
	 * "failed", in which case the record is returned as it stands. The method returns null for a
	 * null path, a null stream, or an error before any response element.
	 */
	@Override
	public PlaybackRecord getFolder(String path)
    {
        PlaybackRecord mi = null;
        try {
            ConnectionChecker.checkNetwork(context);
            // The network check runs first, so without a network the method logs the error and
            // yields null even for a null path.
            if(path == null)
                return null;

            // Example: the path "/a b.mkv" gives "command=GetDownloadUrl&file=%2Fa+b.mkv", since
            // URLEncoder turns '/' into %2F and a space into '+'.
            String file = "command=GetDownloadUrl&file="+ URLEncoder.encode(path, "UTF-8");
            InputStream in = client.openStream(file);
            if (in == null)
                return null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            
            while (eventType != XmlPullParser.END_DOCUMENT) {
                
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if ("response".equals(name)) {
                        // The status is read by position, as the second attribute, not by
                        // attribute name.
                        if ("failed".equals(parser.getAttributeValue(1))) {
                            return mi;
                        }
                        mi = new PlaybackRecord();
                    } else if ("downloadurl".equals(name)) {
                        // The download URL becomes the record's path, and the udxdownloadurl text
                        // below goes into its remark.
                        mi.setPath(parser.nextText());
                    } else if ("filesize".endsWith(name)) {
                        // The size text is parsed as a long and stored in the duration field.
                        // Non-numeric text throws NumberFormatException, which is not caught here.
                        mi.setDuration(Long.parseLong(parser.nextText()));
                    } else if ("udxdownloadurl".equals(name)) {
                        mi.setRemark(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    
                    break;

                default:
                    break;
                }
                
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        }
        if(mi != null)
            Logger.info(TAG, "downloadurl"+mi.getPath());
        return mi;
    }

	@Override
	public void showNotification(Subtitle item) {
		// With a subtitle, its language, index, url and format are sent; without one, nulls and
		// index 0 are sent.
		if (item != null) {
			client.sendRequest(item.getLanguage(), item.getIndex(),item.getUrl(),item.getFormat());
		} else {
			client.sendRequest(null, 0,null,null);
		}
	}

}
