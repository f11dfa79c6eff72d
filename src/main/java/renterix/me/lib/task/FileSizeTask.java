/*
 * Issues an HTTP GET with a 5-second socket timeout on a worker thread to learn a remote file's
 * content length. It then hands that length and the constructor's values to the subclass's
 * onSizeFetched on the UI thread.
 */
package renterix.me.lib.task;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

import renterix.me.lib.model.Subtitle;

public abstract class FileSizeTask extends AsyncTask {

    private String  name;  
    private String  path;   
    private Subtitle  source;
    private String  url;
    private String  extra;

    public FileSizeTask(String name, String path, Subtitle downloadSource,
            String extra,String destination) {
        this.name = name;
        this.path = path;
        source = downloadSource;
        // The url field receives the constructor's extra argument; it is what gets fetched and is
        // later passed on as remote. The extra field holds destination.
        this.url = extra;
        this.extra = destination;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        return fetchContentLength();
    }

    @Override
    protected void onPostExecute(Object result) {
        Long size = (Long) result;
        super.onPostExecute(size);

        // size may be null, so onSizeFetched must handle a missing length.
        onSizeFetched(size, name,path, source, url, extra);
    }

    /**
     * Returns null when the request fails with a protocol or I/O error. Apache's getContentLength
     * reports a negative value when the server sends no length.
     */
    private Long fetchContentLength() {
        Long length = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams httpPara = httpClient.getParams();
            httpPara.setIntParameter("http.socket.timeout", 5000);
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResp = httpClient.execute(httpGet);
            HttpEntity entity = httpResp.getEntity();

            length = Long.valueOf(entity.getContentLength());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    protected abstract void onSizeFetched(Long size, String name,String path, Subtitle source,
            String remote, String destination);

}
