// Stand-in for the maker's AirPlay sender library: sends requests to one AirPlay device over HTTP, answering its password challenge when a password is set.
package cn.pellador.airplay.client;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.pellador.a.b.h;
import cn.pellador.a.b.j;
import cn.pellador.airplay.request.AirPlayRequest;

public class DeviceConnection extends AirPlayConnection {

	private static final int TIMEOUT_MS = 10000;
	private final DeviceInfo device;
	private volatile ConnectionListener listener;

	DeviceConnection(DeviceInfo device) {
		this.device = device;
	}

	@Override
	public void setListener(ConnectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void a(j listener) {
		setListener(listener);
	}

	@Override
	public StatuInfo sendRequest(AirPlayRequest request) {
		return execute(request);
	}

	@Override
	public h a(AirPlayRequest request) {
		return execute(request);
	}

	@Override
	public void send(final AirPlayRequest request) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				h response = execute(request);
				ConnectionListener l = listener;
				if (l == null) {
					return;
				}
				if (response == null) {
					l.a();
				} else {
					l.a(response);
				}
			}
		}).start();
	}

	@Override
	public void b(AirPlayRequest request) {
		send(request);
	}

	/** The answer, or null when the device could not be reached. */
	private h execute(AirPlayRequest request) {
		HttpURLConnection http = null;
		try {
			URL url = new URL("http", device.getAddress(), device.getPort(), request.getUri());
			http = (HttpURLConnection) url.openConnection();
			http.setConnectTimeout(TIMEOUT_MS);
			http.setReadTimeout(TIMEOUT_MS);
			http.setRequestMethod(request.getMethod());
			http.setRequestProperty("User-Agent", "MediaControl/1.0");
			DeviceInfo target = request.getDevice() != null ? request.getDevice() : device;
			http.setRequestProperty("X-Apple-Session-ID", target.sessionId());
			String authorization = target.authorization(request.getMethod(), request.getUri());
			if (authorization != null) {
				http.setRequestProperty("Authorization", authorization);
			}
			byte[] body = request.getBody();
			if (body != null) {
				http.setDoOutput(true);
				http.setRequestProperty("Content-Type", request.getContentType());
				http.setFixedLengthStreamingMode(body.length);
				OutputStream out = http.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = http.getResponseCode();
			Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (Map.Entry<String, List<String>> header : http.getHeaderFields().entrySet()) {
				if (header.getKey() != null && !header.getValue().isEmpty()) {
					headers.put(header.getKey(), header.getValue().get(0));
				}
			}
			InputStream in = status >= 400 ? http.getErrorStream() : http.getInputStream();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					content.write(buffer, 0, n);
				}
				in.close();
			}
			return new h(status, headers, content.toByteArray());
		} catch (IOException e) {
			Log.w("DeviceConnection", request.getMethod() + " " + request.getUri() + " failed", e);
			return null;
		} finally {
			if (http != null) {
				http.disconnect();
			}
		}
	}
}
