/*
 * Implements HttpClient2 with two channels: plain HttpURLConnection GET requests, and calls
 * forwarded to a HostManager instance held in rpcClient. sendRequest and setTimeout change
 * settings on that instance. request(ObjectNode) and openStream(String) pass no host, while the
 * other overloads pass a host, port or Subtitle details with each call. openStream with a URL and
 * headers returns a raw response stream that readStream can turn into text and close.
 */
package renterix.me.lib.query.channel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.HttpClient2;

public final class HttpClientImpl implements HttpClient2 {
    /**
     * Obtained once through getInstance; sendRequest and setTimeout change settings on this
     * instance.
     */
    private jsonrpc.api.util.HostManager rpcClient = jsonrpc.api.util.HostManager.getInstance();

    @Override
    public final InputStream openStream(String str, Map<String, String> map) throws IOException {
        // Prefixing "" turns a null address into the text "null", which has no protocol, so new
        // URL throws MalformedURLException instead of receiving a null argument.
        URL url = new URL("" + str);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        // Connecting may take at most 5 s and each read at most 30 s; going over either limit
        // raises a SocketTimeoutException, which is an IOException thrown to the caller.
        httpURLConnection.setConnectTimeout(5000);
        httpURLConnection.setReadTimeout(30000);
        httpURLConnection.setDoInput(true);
        // A null map sends the request with no extra headers.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        httpURLConnection.connect();
        // HttpURLConnection throws an IOException here for HTTP error statuses. The caller owns
        // the returned stream; readStream closes it.
        return httpURLConnection.getInputStream();
    }

    @Override
    public final String readStream(InputStream inputStream) throws IOException {
        // InputStreamReader without a charset argument decodes with the platform default charset.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                break;
            }
            // Every line, the last one included, is ended with CRLF, so the input "a\nb" becomes
            // "a\r\nb\r\n" whatever line endings the source used.
            stringBuilder.append(readLine + "\r\n");
        }
        // Runs only after the loop reaches end of stream; an IOException from readLine leaves this
        // method before this line.
        inputStream.close();
        return stringBuilder.toString();
    }

    @Override
    public final void sendRequest(String str, int i, String str2, String str3) {
        this.rpcClient.setServer(str, i, str2, str3);
    }

    @Override
    public final ObjectNode request(ObjectNode objectNode) throws IOException, jsonrpc.api.exception.RpcException, jsonrpc.api.exception.RpcResponseException {
        return this.rpcClient.send(objectNode);
    }

    @Override
    public final ObjectNode request(ObjectNode objectNode, String str, int i) throws IOException, jsonrpc.api.exception.RpcException {
        return this.rpcClient.send(objectNode, str, i);
    }

    @Override
    public final InputStream openStream(String str, String str2) {
        return this.rpcClient.openStream(str, str2);
    }

    @Override
    public final ObjectNode request(ObjectNode objectNode, Subtitle subtitle) throws IOException, jsonrpc.api.exception.RpcException {
        // A null subtitle returns null without sending anything. Otherwise its language, index,
        // url and format go to send, and getIndex().intValue() throws NullPointerException if the
        // index is null.
        return subtitle == null ? null : this.rpcClient.send(objectNode, subtitle.getLanguage(), subtitle.getIndex().intValue(), subtitle.getUrl(), subtitle.getFormat());
    }

    @Override
    public final InputStream openStream(String str) {
        return this.rpcClient.sendCommand(str);
    }

    @Override
    public final InputStream fetchStream(String str, String str2) {
        return this.rpcClient.openStream(str, str2);
    }

    @Override
    public final void setTimeout(int i) {
        // The null check lets setTimeout return without action when rpcClient is null.
        if (this.rpcClient != null) {
            this.rpcClient.setTimeout(i);
        }
    }
}
