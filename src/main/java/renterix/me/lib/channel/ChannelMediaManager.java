/*
 * Sends channel media commands to the server through the inherited client, turns the replies into
 * Java values, and passes account storage calls on to songStore. The subtitle, audio-channel,
 * subtitle-switch and play-state calls build a query string around the URL-encoded alias, open a
 * stream, and walk the XML reply with a pull parser. The other calls build SelveVel or
 * VideoLibrary request objects, send them with client.request, and attach the reply with
 * setResponse before reading getResult. In the XML replies, the second attribute of the response
 * tag carries the status: "failed" ends the read early, and "OK" marks a set call as done. Errors
 * are logged or swallowed, so callers get null or false instead of an exception.
 */
package renterix.me.lib.channel;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsonrpc.api.call.SelveVel;
import jsonrpc.api.call.VideoLibrary;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.exception.RpcException;
import jsonrpc.api.exception.RpcResponseException;

import org.codehaus.jackson.node.ObjectNode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import renterix.me.lib.model.Account;
import renterix.me.lib.model.PathInfo;
import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * 操作一个频道的媒体文件
 */
public final class ChannelMediaManager extends BaseService implements
        ChannelMediaService {

    public ChannelMediaManager(Context context) {
        super(context);
    }

    /**
     * 获取字幕列表
     */
    @Override
    public final Map<String, List<PathInfo>> getSubtitles(
            String alias) {
        // Stays null unless the whole reply is parsed, so a missing stream, a failed response or a
        // parse error all give null rather than an empty map.
        Map<String, List<PathInfo>> result = null;
        Map<String, List<PathInfo>> subtitle_map = new HashMap<>();
        List<PathInfo> subtitle_lst = new ArrayList<>();
        List<PathInfo> subtitle_share_lst = new ArrayList<>();
        InputStream i = null;
        if (alias == null) {
            return null;
        }
        try {
            // Only the alias is encoded, as UTF-8, so spaces and non-ASCII names survive the query
            // string; for example "my show" becomes my+show.
            String encode_alias = URLEncoder.encode(alias, "UTF-8"); // 编码
            String reqStr = "command=GetSubtitles&channelname="
                    + encode_alias;
            // client comes from BaseService; a null stream leaves result null and skips parsing.
            i = client.openStream(reqStr);
            if (i != null) {
                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(i, "UTF-8");
                int eventType = xmlPullParser.getEventType();
                String _tagName = null;
                // Holds the subtitle being built between its start and end tags; child tags write
                // into it, so a child tag outside a subtitle element would meet a null item.
                PathInfo subtitle_item = null;
                // 一旦出现过 fullmatch 即保持为 true
                boolean is_subtitle_item = false;
                // Each pass handles the current event and then advances with next(); nextText()
                // inside a branch consumes the element's text and its end tag, so those end tags
                // never reach the END_TAG case.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            _tagName = xmlPullParser.getName();
                            if ("response".equals(_tagName)) {
                                // getAttributeValue(1) reads the second attribute of response,
                                // which holds the status; a failed status returns null at once and
                                // drops anything already collected.
                                String failed = xmlPullParser.getAttributeValue(1);
                                if ("failed".equals(failed)) {
                                    return null;
                                }
                            } else if ("subtitle".equals(_tagName)) {
                                subtitle_item = new PathInfo();
                            } else if ("fullmatch".equals(_tagName)) {
                                // fullmatch is stored as the hidden flag, inuse as shared and
                                // outer as remote; the END_TAG branch reads them back under those
                                // names.
                                subtitle_item.setHidden(Boolean
                                        .parseBoolean(xmlPullParser.nextText()));
                                // Never reset within one reply, so after the first fullmatch tag
                                // every later subtitle is also sorted by the flag rules below.
                                is_subtitle_item = true;
                            } else if ("inuse".equals(_tagName)) {
                                subtitle_item.setShared(Boolean
                                        .parseBoolean(xmlPullParser.nextText()));
                            } else if ("outer".equals(_tagName)) {
                                subtitle_item.setRemote(Boolean
                                        .parseBoolean(xmlPullParser.nextText()));
                            } else if ("title".equals(_tagName)) {
                                subtitle_item.setTitle(xmlPullParser.nextText());
                            } else if ("value".equals(_tagName)) {
                                subtitle_item.setUrl(xmlPullParser.nextText());
                            } else if ("stream_id".equals(_tagName)) {
                                subtitle_item.setAlias(xmlPullParser
                                        .nextText());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            _tagName = xmlPullParser.getName();
                            // Sorting happens when the subtitle closes, once all of its flags are
                            // known.
                            if ("subtitle".equals(_tagName)
                                    && subtitle_item != null) {
                                boolean is_hidden = subtitle_item.isHidden();
                                boolean is_share = subtitle_item.isShared();
                                boolean is_outer = subtitle_item.isRemote();
                                // With the flag set: fullmatch=false, inuse=false, outer=true
                                // lands only in outer; fullmatch=true, outer=true lands in both
                                // lists; outer=false lands only in inner. Before any fullmatch has
                                // been seen, every subtitle goes to outer only.
                                if (is_subtitle_item) {
                                    if (is_hidden || is_share || !is_outer) {
                                        subtitle_lst.add(subtitle_item);
                                    }
                                    if (is_outer) {
                                        subtitle_share_lst.add(subtitle_item);
                                    }
                                } else {
                                    subtitle_share_lst.add(subtitle_item);
                                }
                                // Cleared so that a second closing subtitle tag cannot add the
                                // same item twice.
                                subtitle_item = null;
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
                // Both keys are present on every successful parse, and either list may be empty.
                subtitle_map.put("inner", subtitle_lst);
                subtitle_map.put("outer", subtitle_share_lst);
                result = subtitle_map;
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final List<String> getAudioChannels(String alias) {

        // Holds the text of every name element in document order; it stays null for a null alias,
        // a missing stream, a failed response, or a parse or encoding error.
        List<String> audio_lst = null;
        InputStream i = null;
        if (alias == null) {
            return null;
        }
        try {
            String encode_alias = URLEncoder.encode(alias, "UTF-8"); // 编码
            String reqStr = "command=GetAudioChannels&channelname="
                    + encode_alias;
            i = client.openStream(reqStr);
            if (i != null) {
                audio_lst = parseNames(i, "name");
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return audio_lst;
    }

    @Override
    public final boolean setSubtitle(String alias, String subtitle) {
        // True only when the response tag's second attribute is exactly OK; any other status, a
        // missing stream or a caught error gives false.
        boolean result = false;
        InputStream i = null;
        if (alias == null) {
            return result;
        }
        try {
            String encode_alias = URLEncoder.encode(alias, "UTF-8"); // 编码
            // The subtitle value is appended as given, after the encoded alias.
            String reqStr = "command=SetSubtitle&channelname="
                    + encode_alias + "&subtitle=" + subtitle;
            i = client.openStream(reqStr);
            if (i != null) {
                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(i, "UTF-8");
                int eventType = xmlPullParser.getEventType();
                String _tagName = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            _tagName = xmlPullParser.getName();
                            if ("response".equals(_tagName)) {
                                String _result_str = xmlPullParser
                                        .getAttributeValue(1);
                                if ("OK".equals(_result_str)) {
                                    result = true;
                                    // Returns on the first OK without reading the rest of the
                                    // reply.
                                    return result;
                                }

                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final boolean setAudioChannel(String alias, String audio_id) {
        // Follows the same request-and-status pattern as setSubtitle, with audio_id sent as the
        // audiochannel parameter.
        boolean result = false;
        InputStream i = null;
        if (alias == null) {
            return result;
        }
        try {
            String encode_alias = URLEncoder.encode(alias, "UTF-8"); // 编码
            String reqStr = "command=SetAudioChannel&channelname="
                    + encode_alias + "&audiochannel=" + audio_id;
            i = client.openStream(reqStr);
            if (i == null) {
                return result;
            }
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(i, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String _tagName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        _tagName = xmlPullParser.getName();
                        if ("response".equals(_tagName)) {
                            String _result_str = xmlPullParser
                                    .getAttributeValue(1);
                            if ("OK".equals(_result_str)) {
                                result = true;
                                return result;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Collects the text of each element named item_name; for example, with "name", a reply holding
     * name tags A and B gives [A, B]. The list is created on START_DOCUMENT, the parser's first
     * event, so it exists before any tag is read. A response whose second attribute is failed
     * returns null, and parser and I/O errors propagate to the caller.
     */
    private static List<String> parseNames(InputStream is, String item_name)
            throws IOException, XmlPullParserException {
        List<String> names = null;
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(is, "UTF-8");
        int eventType = xmlPullParser.getEventType();
        String nameItemName = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    names = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    nameItemName = xmlPullParser.getName();
                    if ("response".equals(nameItemName)) {
                        String _item_name = xmlPullParser.getAttributeValue(1);
                        if ("failed".equals(_item_name)) {
                            return null;
                        }
                    } else if (item_name.equals(nameItemName)) {
                        // nextText() reads the element's text and moves past its end tag.
                        names.add(xmlPullParser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = xmlPullParser.next();
        }
        return names;
    }

    @Override
    public final boolean setVideoResume(ErrorCallback errorCallback,
                                        int path_id, String profile, int resume_seconds) {
        ObjectNode reqObj;
        // Sends a SetVideoResume RPC and returns its boolean result. IOException and RpcException
        // are only logged, any other exception is handed to errorCallback, and in those cases, as
        // with no response, false is returned.
        boolean result = false;
        try {
            SelveVel.SetVideoResume req = new SelveVel.SetVideoResume(
                    path_id, profile, resume_seconds);
            reqObj = req.getRequest();
            ObjectNode respObj = client
                    .request(reqObj);
            if (respObj == null) {
                return result;
            }
            // The reply is attached to the request object before getResult is read from it.
            req.setResponse(respObj);
            result = req.getResult();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RpcException e) {
            e.printStackTrace();
        } catch (Exception e) {
            errorCallback.onError(e);
        }
        return result;

    }

    // Local Storage
    @Override
    public final boolean saveChannelInfo(String addr,
                                         Account account, boolean save_pwd) {
        // Stores the account under addr through songStore, passing save_pwd along; the method
        // reports true whatever the store does.
        songStore.updateAccount(addr, account, save_pwd);
        return true;
    }

    @Override
    public final Account loadChannelInfo(String addr) {
        // Looks the account up in songStore by addr; the result for an unknown addr depends on the
        // store.
        return songStore.findByUsername(addr);
    }

    @Override
    public final String getChannelSetting(String host) {
        // Reads the stored token for host from songStore.
        return songStore.findTokenFor(host);
    }

    @Override
    public final void saveChannel(Account account) {
        // Saves the account through songStore without an address key.
        songStore.save(account);
    }

    /**
     * 播放状态
     */
    @Override
    public final boolean setPlayState(String alias, String type) {
        // Sends SetPlayState with the encoded alias and with type as playstate; true only when the
        // response's second attribute is OK.
        boolean result = false;
        InputStream i = null;
        if (alias == null) {
            return result;
        }
        try {
            String encode_alias = URLEncoder.encode(alias, "UTF-8"); // 编码
            String reqStr = "command=SetPlayState&channelname="
                    + encode_alias + "&playstate=" + type;
            i = client.openStream(reqStr);
            if (i == null) {
                return result;
            }
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(i, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String _tagName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        _tagName = xmlPullParser.getName();
                        if ("response".equals(_tagName)) {
                            String _result_str = xmlPullParser
                                    .getAttributeValue(1);
                            if ("OK".equals(_result_str)) {
                                result = true;
                                return result;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final boolean setBookmark(String path,
                                     String mode, String seconds, String type, String title) {
        // Builds a SetBookmark RPC from the given strings; a missing response or a caught error
        // gives false, and an IOException is swallowed without logging.
        VideoLibrary.SetBookmark req = new VideoLibrary.SetBookmark(
                path, mode, seconds, type, title);
        ObjectNode reqObj;
        try {
            reqObj = req.getRequest();
            ObjectNode respObj = client
                    .request(reqObj);
            if (respObj == null) {
                return false;
            }
            req.setResponse(respObj);
            return req.getResult();
        } catch (IOException e) {
        } catch (RpcException e) {
            e.printStackTrace();
        } catch (RpcResponseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final VideoModel.BookMark getBookmark(String path) {
        // Fetches the bookmark for path; null when no response arrives or a caught error occurs,
        // and an IOException is dropped silently.
        VideoLibrary.GetBookmark req = new VideoLibrary.GetBookmark(
                path);
        ObjectNode reqObj;
        try {
            reqObj = req.getRequest();
            ObjectNode respObj = client
                    .request(reqObj);
            if (respObj == null) {
                return null;
            }
            req.setResponse(respObj);
            return req.getResult();
        } catch (IOException e) {
        } catch (RpcException e) {
            e.printStackTrace();
        } catch (RpcResponseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final VideoModel.Streams getStreams(String alias) {
        // Asks for the stream details of alias through GetStreamDetailsFormPath; null on a missing
        // response or a caught error.
        SelveVel.GetStreamDetailsFormPath req = new SelveVel.GetStreamDetailsFormPath(
                alias);
        ObjectNode reqObj;
        try {
            reqObj = req.getRequest();
            ObjectNode respObj = client
                    .request(reqObj);
            if (respObj == null) {
                return null;
            }
            req.setResponse(respObj);
            return req.getResult();
        } catch (IOException e) {
        } catch (RpcException e) {
            e.printStackTrace();
        } catch (RpcResponseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
