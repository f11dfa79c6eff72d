// Stand-in for the AirPlay media server of the maker's native video SDK: serves a local file over HTTP for the AirPlay device to fetch; XML plists become binary through dd-plist.
package cn.pellador.player;

import android.util.Log;

import com.dd.plist.BinaryPropertyListWriter;
import com.dd.plist.XMLPropertyListParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * A network source is handed to the device as it is. Nothing is remuxed, so there are no audio
 * streams to choose from.
 */
public class AirPlayServer {

	private static final String TAG = "AirPlayServer";
	private static String ip;
	private static HttpServer server;

	public static synchronized void initServer(String address) {
		ip = address;
	}

	/**
	 * The URL the device plays url from: url itself for a network source, else the address of a
	 * server on the initServer address that sends the file. Null when the file can't be served.
	 */
	public static synchronized String startServer(String url, int mode) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		stopServer();
		final File file = new File(url.startsWith("file://") ? url.substring(7) : url);
		if (!file.isFile() || ip == null) {
			return null;
		}
		try {
			server = HttpServer.create(new InetSocketAddress(ip, 0), 0);
		} catch (IOException e) {
			Log.w(TAG, "cannot serve on " + ip, e);
			return null;
		}
		String name = file.getName();
		final String path = "/media" + (name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "");
		server.createContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				boolean head = "HEAD".equals(exchange.getRequestMethod());
				exchange.sendResponseHeaders(200, head ? -1 : file.length());
				if (!head) {
					InputStream in = new FileInputStream(file);
					OutputStream out = exchange.getResponseBody();
					try {
						byte[] buffer = new byte[65536];
						int n;
						while ((n = in.read(buffer)) > 0) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
				}
				exchange.close();
			}
		});
		server.start();
		return "http://" + ip + ":" + server.getAddress().getPort() + path;
	}

	public static synchronized void stopServer() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static synchronized void releaseServer() {
		stopServer();
		ip = null;
	}

	public static int getAudioStreamCount() {
		return 0;
	}

	public static int getAudioStream() {
		return -1;
	}

	public static String getAudioStreamName(int index) {
		return null;
	}

	public static void setAudioStream(int index) {
	}

	/** The binary form of an XML property list, or null when xml is not one. */
	public static byte[] plistXmltobin(String xml) {
		try {
			return BinaryPropertyListWriter.writeToArray(XMLPropertyListParser.parse(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			Log.w(TAG, "not a property list", e);
			return null;
		}
	}
}
