/*
 * Drives playback on the server: it fetches play URLs as XML by query string, starts and stops the
 * player over JSON-RPC, stops channels, and sets the client timeout. The two play-URL methods
 * build an XML device profile, send it with the URL-encoded alias through client.openStream, and
 * map the reply tags into a MediaInfo that is created when the response tag arrives. Both cast
 * context to Activity to read the screen size, so they need an Activity as context. startPlay
 * returns a player id that stopPlay takes back.
 */
package renterix.me.lib.channel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import jsonrpc.api.call.SelveVel;
import jsonrpc.api.exception.RpcException;
import jsonrpc.api.exception.RpcResponseException;

import org.codehaus.jackson.node.ObjectNode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.MediaInfo;
import renterix.me.lib.query.PlaybackService;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.ScreenUtils;

/**
 * 控制播放
 */
public class PlaybackController extends BaseService implements PlaybackService {
    private final static String TAG = PlaybackController.class.getSimpleName();

    public PlaybackController(Context context) {
        super(context);
    }

    @Override
    public final MediaInfo getPlayUrl(String alias,
                                      String mode, String sound, String pos, String bitRate) {
        MediaInfo media_info = null;
        // The loop body runs exactly once, so the result is that of a single requestPlayUrl call.
        for (int i = 0; i <= 0; i++) {
            media_info = requestPlayUrl(alias, mode, sound, pos, bitRate);
        }
        return media_info;

    }

    /**
     * Sends a profile carrying the screen size, bitRate as the max bitrate, sound as the audio
     * list, mode as the quality and pos as the start time. Returns null for a null alias, a
     * missing stream or a failed response; on a parse or I/O error it returns whatever was filled
     * in so far.
     */
    private MediaInfo requestPlayUrl(String alias,
                                     String mode, String sound, String pos, String bitRate) {
        MediaInfo media_info = null;
        InputStream i = null;
        if (alias == null) {
            return null;
        }
        try {
            String encode_alias = URLEncoder.encode(alias, "UTF-8"); // 编码
            String device_name = android.os.Build.MODEL;
            if ("auto".equals(mode)) {
                // auto is sent as an empty quality element; other modes go through unchanged.
                mode = "";
            }
            // Throws ClassCastException if context is not an Activity; a screen 1080 wide and 1920
            // high is sent as 1080x1920.
            String screen_size = ScreenUtils.getScreenWidth((Activity) context) + "x"
                    + ScreenUtils.getScreenHeight((Activity) context);
            // The profile XML goes into the query as raw text; only the alias and the device model
            // are encoded, the model with Uri.encode.
            String reqStr = "command=GetPlayUrl&file=" + encode_alias
                    + "&profile=<profile><device><name>iphone5s</name><version>ios7</version><resolution>"
                    + screen_size
                    + "</resolution><playcore><version>1007</version><dvd>no</dvd><bluray>no</bluray></playcore><max_resolution>1920x1080</max_resolution><max_bitrate_kbps>"
                    + bitRate
                    + "</max_bitrate_kbps><video_codec_list>h264</video_codec_list><audio_codec_list>aac</audio_codec_list></device><settings><output_audio_list>"
                    + sound
                    + "</output_audio_list><output_inside_subtitle_list>all</output_inside_subtitle_list><quality>"
                    + mode
                    + "</quality><start_time_seconds>"
                    + pos
                    + "</start_time_seconds></settings></profile>&mode=vmf&devicename="
                    + Uri.encode(device_name);
            i = client.openStream(reqStr);
            if (i == null) {
                return null;
            }
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(i, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String playUrlItemName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        playUrlItemName = xmlPullParser.getName();
                        if ("response".equals(playUrlItemName)) {
                            String failed = xmlPullParser.getAttributeValue(1);
                            if ("failed".equals(failed)) {
                                return media_info;
                            }
                            // MediaInfo exists only after a non-failed response tag, so the field
                            // tags below rely on response coming first.
                            media_info = new MediaInfo();
                        } else if ("playurl".equals(playUrlItemName)) {
                            // Reply fields land in MediaInfo setters by position: playurl in
                            // title, start_position in duration, output_audio_list in studio,
                            // resolution in year, video_codec in rating, and av_bitrate_kbps in
                            // subtitle. The log below prints getTitle as the URL.
                            media_info.setTitle(xmlPullParser.nextText());
                        } else if ("channelname".endsWith(playUrlItemName)) {
                            media_info.setArtist(xmlPullParser.nextText());
                        } else if ("start_position".equals(playUrlItemName)) {
                            // Seconds become milliseconds, so 90 becomes 90000; a non-numeric
                            // value throws NumberFormatException, which is not caught here.
                            media_info.setDuration(Long
                                    .parseLong(xmlPullParser.nextText()) * 1000);
                        } else if ("output_audio_list".equals(playUrlItemName)) {
                            media_info.setStudio(xmlPullParser.nextText());
                        } else if ("resolution".equals(playUrlItemName)) {
                            media_info.setYear(xmlPullParser.nextText());
                        } else if ("video_codec".equals(playUrlItemName)) {
                            media_info.setRating(xmlPullParser.nextText());
                        } else if ("av_bitrate_kbps".equals(playUrlItemName)) {
                            media_info.setSubtitle(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (media_info != null) {
            Logger.info(TAG, "url1" + media_info.getTitle());
        }
        return media_info;
    }

    /**
     * 开始播放
     */
    @Override
    public final int startPlay() {
        // Returns the player id from the reply: 0 means no response or no id, and -1 means an I/O
        // or RPC error.
        final SelveVel.StartPlay req = new SelveVel.StartPlay();
        try {
            ObjectNode reqObject = req.getRequest();
            ObjectNode respObject = client
                    .request(reqObject);
            if (respObject == null) {
                return 0;
            }
            // 解析返回的数据
            req.setResponse(respObject);
            final Integer playerId = req.getResult();
            return playerId == null ? 0 : playerId;
        } catch (IOException | RpcException | RpcResponseException e) {
            return -1;
        }
    }

    @Override
    public final void stopPlay(int playerId) {
        // The reply is attached but never read, and errors are dropped, so the caller gets no sign
        // of failure.
        final SelveVel.StopPlay req = new SelveVel.StopPlay(playerId);
        try {
            ObjectNode reqObject = req.getRequest();
            ObjectNode respObject = client.request(reqObject);
            if (respObject == null) {
                return;
            }
            // 解析返回的数据
            req.setResponse(respObject);
        } catch (IOException  |RpcException | RpcResponseException e) {
        }
    }

    /**
     * 按画质获取播放地址
     */
    @Override
    public final MediaInfo getPlayUrlByQuality(String alias, String mode, String https) {

        // Works like requestPlayUrl but with a capability-style profile, mode as the quality,
        // passthrough protocol, and https as the mode parameter; returns null for a null alias, no
        // network, a missing stream or a failed response.
        MediaInfo media_info = null;
        InputStream i = null;
        if (alias == null) {
            return null;
        }
        try {
            // Throws NetworkUnavailableException when there is no connection; this is caught below
            // and yields null before anything is sent.
            ConnectionChecker.checkNetwork(context);
            String encode_alias = URLEncoder.encode(alias, "UTF-8"); // 编码
            String device_name = android.os.Build.MODEL;
            // Default kbps cap for every mode other than original.
            int max_bitrate_kbps = 20000;
			/*original 时指定max_bitrate_kbps 为 100000*/
            if ("original".equals(mode)) {
                max_bitrate_kbps = 100000;
            }
            String screen_size = ScreenUtils.getScreenWidth((Activity) context) + "x"
                    + ScreenUtils.getScreenHeight((Activity) context);
            String reqStr = "command=GetPlayUrl&file=" + encode_alias
                    + "&profile=<profile><device><name>iphone5s</name><version>ios7</version><resolution>"
                    + screen_size
                    + "</resolution></device><playcore><version>1007</version><capability>"
                    + "<dvd>no</dvd><bluray>no</bluray><max_bitrate_kbps>"
                    + max_bitrate_kbps + "</max_bitrate_kbps></capability></playcore>"
                    + "<usersetting><output><quality>" + mode
                    + "</quality><protocol>passthrough</protocol></output></usersetting></profile>&mode="
                    + https + "&devicename=" + Uri.encode(device_name);
            i = client.openStream(reqStr);
            if (i == null) {
                return null;
            }
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(i, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String playUrlItemName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        playUrlItemName = xmlPullParser.getName();
                        if ("response".equals(playUrlItemName)) {
                            String failed = xmlPullParser.getAttributeValue(1);
                            if ("failed".equals(failed)) {
                                return media_info;
                            }
                            // Created only for a non-failed response, so later field tags depend
                            // on response coming first.
                            media_info = new MediaInfo();
                        } else if ("playurl".equals(playUrlItemName)) {
                            media_info.setTitle(xmlPullParser.nextText());
                        } else if ("channelname".endsWith(playUrlItemName)) {
                            media_info.setArtist(xmlPullParser.nextText());
                        } else if ("start_position".equals(playUrlItemName)) {
                            media_info.setDuration(Long
                                    .parseLong(xmlPullParser.nextText()) * 1000);
                        } else if ("outer".equals(playUrlItemName)) {
                            // Beyond the fields shared with requestPlayUrl, outer goes to
                            // favorite, value to genre, fullmatch to watched and current_audio to
                            // director.
                            media_info.setFavorite(Boolean.parseBoolean(xmlPullParser
                                    .nextText()));
                        } else if ("value".equals(playUrlItemName)) {
                            media_info.setGenre(xmlPullParser.nextText());
                        } else if ("fullmatch".equals(playUrlItemName)) {
                            media_info.setWatched(Boolean.parseBoolean(xmlPullParser
                                    .nextText()));
                        } else if ("current_audio".equals(playUrlItemName)) {
                            media_info.setDirector(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        }
        if (media_info != null) {
            Logger.info(TAG, "url1" + media_info.getTitle());
        }
        return media_info;
    }

    @Override
    public final void stopChannel(String alias) {
        // Sends StopChannel for the encoded alias without reading the reply; a null alias, no
        // network or an encoding error means nothing is sent.
        if (alias == null) {
            return;
        }
        try {
            ConnectionChecker.checkNetwork(context);
            String encode_alias = URLEncoder.encode(alias, "UTF-8"); // 编码
            String reqStr = "command=StopChannel&channelname=" + encode_alias;
            client.openStream(reqStr);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void stopCurrentChannel() {
        try {
            ConnectionChecker.checkNetwork(context);
            // The command names no channel here, and only a missing network is caught.
            String reqStr = "command=StopChannel";
            client.openStream(reqStr);
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void sendCommand(int type) {
        // type is passed to the client as its timeout value; nothing happens if client is null.
        if (client != null) {
            client.setTimeout(type);
        }
    }
}
