// Stand-in for the maker's AirPlay sender library, under its obfuscated name: a device's answer with its body, and the playback state a /playback-info answer holds.
package cn.pellador.a.b;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import cn.pellador.airplay.client.HttpResponse;

public class h extends HttpResponse {

	private final byte[] body;

	public h(int statusCode, Map<String, String> headers, byte[] body) {
		super(statusCode, headers);
		this.body = body;
	}

	/** The status code. */
	public int a() {
		return getStatusCode();
	}

	/** The body as text, or null when there is none. */
	public String c() {
		if (body == null || body.length == 0) {
			return null;
		}
		try {
			return new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The duration in ms. */
	public long d() {
		return (long) (number("duration") * 1000);
	}

	/** The position in ms. */
	public long e() {
		return (long) (number("position") * 1000);
	}

	/** The rate: 0 paused, 1 playing. */
	public double f() {
		return number("rate");
	}

	/** A number of the body's property list; NumberFormatException when it has none. */
	private double number(String key) {
		NSObject value = null;
		try {
			NSObject plist = PropertyListParser.parse(body);
			if (plist instanceof NSDictionary) {
				value = ((NSDictionary) plist).objectForKey(key);
			}
		} catch (Exception e) {
			throw new NumberFormatException("no property list: " + e.getMessage());
		}
		if (value == null) {
			throw new NumberFormatException("no " + key);
		}
		return Double.parseDouble(value.toJavaObject().toString());
	}
}
