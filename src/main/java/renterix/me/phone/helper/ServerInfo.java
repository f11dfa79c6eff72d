/*
 * A plain holder of three public fields with no behaviour; callers set and read them directly.
 */
package renterix.me.phone.helper;

/**
 * One row of a picture filter: its name (a date, city or device), the number of pictures under
 * it (port) and, for a device, its uuid (url).
 */
public class ServerInfo {

    public String name;
    public int port;
    public String url;
}
