/*
 * Loads an image from an FTP, SMB or UPnP source chosen by the item's source type, reads the whole
 * file into memory, then decodes bounds and a sampled bitmap from that byte array at screen size.
 * getThumbnail delegates to loadThumbnail, and readStreamBytes does the buffered read while
 * logging progress against the expected length. The FTP branch looks up connection settings in the
 * inherited pictureStore and takes an FtpManager connection through a directory change, a listing
 * and the retrieval. An unknown source type, an empty FTP or SMB file, or a caught error yields
 * null.
 */
package renterix.me.lib.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

import renterix.me.lib.ftp.FtpManager;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.ServerThumbnailSource;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.FileUtils;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.ScreenUtils;

/**
* @Description: 加载服务器图片缩略图
*/
public final class ServerPicThumbnailClient extends BaseService implements ServerThumbnailSource {
    /**
     * Assigned in the constructor, after super(context) has run.
     */
    private BitmapUtils bitmapDecoder;
    
	public ServerPicThumbnailClient(Context context) {
		super(context);
		this.bitmapDecoder = new BitmapUtils(context);
	}
	
    private Bitmap loadThumbnail(MediaItem model, int width, int height) {
        InputStream in = null;
        org.apache.commons.net.ftp.FTPClient mFtpConnection = null;
        Bitmap decoded = null;
        String path = model.getPicPath();
        // getSeason() supplies the id used to look up the FTP record in pictureStore; the other
        // branches ignore it.
        int id = model.getSeason();
        String type = model.getSourceType();
        Logger.info("ServerPicThumbail", "type" + type);
        try {
            if ("ftp".equals(type)) {
            	Subtitle item = pictureStore.findById(id);
            	FtpManager ftpManager = FtpManager.getInstance();
                String encoding = item.getEncoding();
                // A null connection ends the load with null before any path work.
                mFtpConnection = ftpManager.connect(item);
                if(mFtpConnection==null){
                    return null;
                }
                String currentDir = ftpManager.currentDirectory(mFtpConnection);
                // Outside the root directory, the server's current directory is prefixed: "/home"
                // and "/pics/a.jpg" give "/home/pics/a.jpg".
                if(!"/".equals(currentDir)){
                	path = currentDir + path;
                }
                // The directory part keeps its trailing slash, giving "/home/pics/" in the
                // example; a path with no slash gives an empty string.
                if(!ftpManager.changeDirectory(mFtpConnection, path.substring(0,path.lastIndexOf("/")+1), encoding)){
                    return null;
                }
                // The file name is everything after the last slash, "a.jpg" in the example above.
                String name = path.substring(path.lastIndexOf("/") + 1, path.length());
                //转换一下文件名编码 --> ISO8859-1
                String remoteName = new String(name.getBytes(TextUtils.isEmpty(encoding) ? HTTP.UTF_8 : encoding), "iso-8859-1");
                org.apache.commons.net.ftp.FTPFile[] files = mFtpConnection.listFiles(remoteName);
                // The length comes from the first listing entry; no match or a zero size ends the
                // load with null, which also keeps readStreamBytes from dividing by zero.
                long length = files.length == 0 ? 0 : files[0].getSize();
                if (0 == length) {
                    return null;
                }
                // Passive, binary and stream modes are set before retrieval so that the image
                // bytes are not altered by ASCII conversion.
                mFtpConnection.enterLocalPassiveMode();
                mFtpConnection.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
                mFtpConnection.setFileTransferMode(org.apache.commons.net.ftp.FTP.STREAM_TRANSFER_MODE);
                in = mFtpConnection.retrieveFileStream(remoteName);
                byte[] bytes = readStreamBytes(in, length);
                if (bytes != null) {
                    final Rect area = BitmapUtils.decodeBounds(bytes);
                    decoded = bitmapDecoder.decodeSampled(bytes, area, width, height);
                    // The connection is closed right after decoding, and the finally block also
                    // passes it to FtpManager.disconnect.
                    try {
                        if (mFtpConnection != null) {
                            Logger.info("ServerPicThumbail", "close");
                            mFtpConnection.disconnect();
                        }
                        Logger.info("ServerPicThumbail", "getPicThumbail" + decoded);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if ("smb".equals(type)) {
                // The path is used as an SMB URL; a missing file skips decoding, and a zero
                // content length returns null.
                SmbFile smbFile = new SmbFile(path);
                smbFile.connect();
                if (smbFile.exists()) {
                	long totalLength = smbFile.getContentLength();
                	if (totalLength == 0) {
                		return null;
                	}
                	in = new SmbFileInputStream(smbFile);
                	byte[] bytes = readStreamBytes(in, totalLength);
                	if (bytes != null) {
                		final Rect area = BitmapUtils.decodeBounds(bytes);
                		decoded = bitmapDecoder.decodeSampled(bytes, area, width, height);
                		try {
                			in.close();
                		} catch (Exception e) {
                			e.printStackTrace();
                		}
                	}
                }
                
            }else if("upnp".equals(type)){
                // A new HTTP client is created for each call with a 10000 ms socket read timeout,
                // and it is shut down after a successful decode.
                HttpClient httpclient = new DefaultHttpClient();
                httpclient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
                HttpGet request = new HttpGet(path);
                HttpResponse response = httpclient.execute(request);
                HttpEntity resEntity = response.getEntity();
                // This branch has no zero check. A length of -1 (unknown) only skews the logged
                // percentage, while 0 with a non-empty body makes the progress division throw,
                // which is caught below and gives a null result.
                long totalLength = resEntity.getContentLength();
                in = resEntity.getContent();
                byte[] bytes = readStreamBytes(in, totalLength);
                if (bytes != null) {
                	final Rect area = BitmapUtils.decodeBounds(bytes);
                	decoded = bitmapDecoder.decodeSampled(bytes, area, width, height);
                	try {
                		httpclient.getConnectionManager().shutdown();
                		if (in != null) {
                			in.close();
                		}
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                }
            }
        } catch (OutOfMemoryError e) {
            // A bitmap already decoded when memory ran out is recycled and dropped; otherwise a
            // collection is requested and the error logged.
            if (decoded != null && !decoded.isRecycled()) {
                decoded.recycle();
                decoded = null;
            } else {
                Runtime.getRuntime().gc();
                Logger.info("ServerPicThumbail", "内存溢出");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs for every outcome, including the early null returns; for SMB and UPnP,
            // mFtpConnection is still null when it is handed to FtpManager.
            FileUtils.closeQuietly(in);
            FtpManager.getInstance().disconnect(mFtpConnection);
        }
        return decoded;
    }
	
	@Override
	public final Bitmap getThumbnail(MediaItem model) {
        // The full screen size is the decode target, so the context must be an Activity or the
        // cast throws.
        return loadThumbnail(model, ScreenUtils.getScreenWidth((Activity) context), ScreenUtils.getScreenHeight((Activity) context));
    }
	
    /**
     * Reads the stream into a ByteArrayOutputStream until end of stream; total is used only for
     * the logged percentage and must be non-zero once any data arrives.
     */
    private byte[] readStreamBytes(InputStream in, long total) throws IOException {
        byte[] decoded = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The chunk buffer is 1 MiB (1024 × 1024 bytes), and a single read may fill less than
            // that.
            byte[] buf = new byte[1048576];
            int loadCount = 0;
            long loadTotal = 0L;
            while ((loadCount = in.read(buf)) != -1) {
                out.write(buf, 0, loadCount);
                loadTotal += loadCount;
                // The percentage is integer division: with total 4,000,000, one full
                // 1,048,576-byte chunk logs 104857600 / 4000000 = "26%".
                String progress = 100 * loadTotal / total + "%";
                Logger.info("ServerPicThumbail", "图片进度" + progress);
            }
            out.close();
            decoded = out.toByteArray();
        } catch (OutOfMemoryError e) {
        }
        // An OutOfMemoryError while buffering leaves decoded null, so the callers skip decoding.
        return decoded;
    }
	
}
