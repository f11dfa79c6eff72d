/*
 * One page of the picture viewer. The constructor inflates file_image_view into this frame, binds
 * its child views and makes the image clickable. loadImage wraps the MediaItem in an Item and
 * builds a URI for it. It then passes that URI, the image view, the options and an
 * ImageLoadListener for this page to f_2.a().a. A tap on the image reaches onClick, which calls
 * onReady on the ReadyListener when one is set.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jsonrpc.api.item.MediaItem;
import jsonrpc.api.util.HostManager;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.R;
import renterix.me.phone.backup.ThumbnailController;

/**
 * A page of the picture viewer: its picture, a placeholder and a progress bar while it loads. A
 * tap on the picture tells the listener.
 */
public class FileImageView extends FrameLayout implements View.OnClickListener {

    GalleryImageView imageView;
    ImageView placeholderView;
    ProgressBar progressBar;
    TextView label;
    /** The picture being shown, null before loadImage. */
    Item item;

    final ThumbnailController host;
    private BaseCallback manager;
    private ReadyListener listener;

    public FileImageView(Context context, ThumbnailController host) {
        super(context);
        this.host = host;
        LayoutInflater.from(context).inflate(R.layout.file_image_view, this, true);
        imageView = (GalleryImageView) findViewById(R.id.file_image);
        placeholderView = (ImageView) findViewById(R.id.file_image_placeholder);
        progressBar = (ProgressBar) findViewById(R.id.file_image_progress);
        label = (TextView) findViewById(R.id.file_image_label);
        imageView.setOnClickListener(this);
    }

    public void setManager(BaseCallback manager) {
        this.manager = manager;
    }

    public void setListener(ReadyListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the picture: a file of this phone, or the server's file ("vms_type").
     */
    public void loadImage(MediaItem picture, d_2 options) {
        // item is replaced on every call, so a reused page starts again with finished false for
        // the new picture.
        item = new Item(picture);
        String uri = "file://" + picture.getFullPath();
        if ("vms_type".equals(picture.getType())) {
            try {
                // A server picture is fetched under the base URL's /file/ with its whole path
                // form-encoded as one piece; for example, /photos/a b.jpg becomes
                // %2Fphotos%2Fa+b.jpg.
                uri = HostManager.getInstance().getBaseUrl() + "/file/" + URLEncoder.encode(picture.getFullPath(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this branch can't be reached; the checked
                // exception is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
        f_2.a().a(uri, imageView, options, new ImageLoadListener(this));
    }

    public GalleryImageView getImageView() {
        return imageView;
    }

    public ImageView getBackingImageView() {
        return imageView;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap does nothing.
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * The picture of the page and whether its load has finished.
     */
    static final class Item {
        final MediaItem picture;
        boolean finished;

        Item(MediaItem picture) {
            this.picture = picture;
        }

        void onLoadFinished() {
            finished = true;
        }
    }
}
