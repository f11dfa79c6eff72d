// Stand-in for the maker's AirPlay sender library: holds the device's event channel (POST /reverse) open and keeps the playback state the device reports.
package cn.pellador.airplay.client;

import android.util.Log;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class AirPlayClient {

	/** 0 nothing reported yet, 1 loading, 2 playing, 3 paused, 4 stopped. */
	public int state;
	private AirPlayClientListener listener;
	private DeviceInfo device;
	private volatile boolean running;
	private Socket socket;

	public void setListener(AirPlayClientListener listener) {
		this.listener = listener;
	}

	public void setDevice(DeviceInfo device) {
		this.device = device;
	}

	public boolean isRunning() {
		return running;
	}

	public synchronized void start() {
		if (running || device == null) {
			return;
		}
		running = true;
		final DeviceInfo target = device;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listen(target);
				} catch (IOException e) {
					Log.w("AirPlayClient", "event channel closed", e);
				}
				running = false;
			}
		}).start();
	}

	public synchronized void stop() {
		running = false;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}

	private void listen(DeviceInfo target) throws IOException {
		Socket s = new Socket();
		synchronized (this) {
			if (!running) {
				return;
			}
			socket = s;
		}
		s.connect(new InetSocketAddress(target.getAddress(), target.getPort()), 10000);
		InputStream in = s.getInputStream();
		OutputStream out = s.getOutputStream();
		String authorization = target.authorization("POST", "/reverse");
		out.write(("POST /reverse HTTP/1.1\r\nUpgrade: PTTH/1.0\r\nConnection: Upgrade\r\n"
				+ "X-Apple-Purpose: event\r\nX-Apple-Session-ID: " + target.sessionId() + "\r\n"
				+ (authorization != null ? "Authorization: " + authorization + "\r\n" : "")
				+ "Content-Length: 0\r\nUser-Agent: MediaControl/1.0\r\n\r\n").getBytes("UTF-8"));
		out.flush();
		String status = readLine(in);
		readHeaders(in);
		if (status == null || !status.contains(" 101")) {
			return;
		}
		// From here on the device sends requests: each POST /event carries the new state.
		while (running && readLine(in) != null) {
			int length = readHeaders(in);
			byte[] body = new byte[Math.max(0, length)];
			int read = 0;
			while (read < body.length) {
				int n = in.read(body, read, body.length - read);
				if (n < 0) {
					return;
				}
				read += n;
			}
			out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
			out.flush();
			int newState = toState(body);
			if (newState != 0) {
				state = newState;
				AirPlayClientListener l = listener;
				if (l != null) {
					l.onStateChanged();
				}
			}
		}
	}

	private static int toState(byte[] body) {
		try {
			NSObject plist = PropertyListParser.parse(body);
			NSObject value = plist instanceof NSDictionary ? ((NSDictionary) plist).objectForKey("state") : null;
			String name = value == null ? "" : value.toJavaObject().toString();
			if ("loading".equals(name)) {
				return 1;
			} else if ("playing".equals(name)) {
				return 2;
			} else if ("paused".equals(name)) {
				return 3;
			} else if ("stopped".equals(name)) {
				return 4;
			}
		} catch (Exception e) {
			Log.w("AirPlayClient", "not an event", e);
		}
		return 0;
	}

	/** Skips the header lines up to the blank one; the Content-Length among them, or 0. */
	private static int readHeaders(InputStream in) throws IOException {
		int length = 0;
		String line;
		while ((line = readLine(in)) != null && line.length() > 0) {
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
				length = Integer.parseInt(line.substring(colon + 1).trim());
			}
		}
		return length;
	}

	/** A line without its CR LF, or null at the end of the stream. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				line.write(c);
			}
		}
		return c < 0 && line.size() == 0 ? null : line.toString("UTF-8");
	}
}
