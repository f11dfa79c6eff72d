/*
 * Runs the full-screen image viewer. show binds the pager, controls and page indicator for a list
 * of media items and schedules the controls to hide after three seconds; the small listener
 * classes handle paging, closing, sharing and system bar changes through package-visible fields.
 * show must run before onReady, refreshCurrentPage or getShareImagePath, which use the pager it
 * sets. Pages are found by a view tag equal to currentIndex, and sharing keeps a single temporary
 * JPEG whose path lives in imagePath.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import jsonrpc.api.item.MediaItem;
import renterix.me.lib.async.ManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.MapCallback;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.FileUtils;
import renterix.me.phone.R;
import renterix.me.phone.adapter.ImagePagerAdapter;
import renterix.me.phone.view.FileImageView;
import renterix.me.phone.view.ReadyListener;

/**
 * 图片浏览界面的控制器
 */
public final class ThumbnailController extends AbstractController implements ImageCallback, ReadyListener {
    /**
     * Layout containing the control widgets
     */
    LinearLayout controlsLayout;

    /**
     * Close control
     */
    private ImageButton closeButton;

    /**
     * Share control
     */
    private ImageButton shareButton;

    /**
     * Pager containing thumbnail
     */
    ViewPager pager;

    /**
     * Shows the 1-based page number over the item count, set by show and by PageChangeListener.
     */
    TextView pageIndicator;

    /**
     * Pager adapter
     */
    private ImagePagerAdapter adapter;

    /**
     * 当前选中项的索引
     */
    int currentIndex = -1;


    /**
     * List of items.
     */
    List<MediaItem> toggleControls;

    /**
     * Position of the selected image.
     */
    int position;

    private String title;
    private MapCallback shareManager;
    /**
     * A single shared instance, so onReady can cancel the delayed hide that show posts.
     */
    private final HideControlsRunnable hideControls = new HideControlsRunnable(this);

    public ThumbnailController(Activity activity, Handler handler, String title) {
        super(activity, handler);
        // The file manager provider is handed to the pager adapter and re-attached by register.
        this.shareManager = ManagerThread.obtainFileManager(this.activity, this);
        this.title = title;
    }

    /**
     * Passes an itemlist to the view to be displayed, with the default
     * position selected.
     */
    public final void show(List<MediaItem> itemlist, int position, String picId) {
        toggleControls = itemlist;
        this.position = position;
        controlsLayout = (LinearLayout) activity.findViewById(R.id.layout_controls);
        pager = (ViewPager) activity.findViewById(R.id.pager);
        // Keeps up to two pages on each side of the current one held in the pager.
        pager.setOffscreenPageLimit(2);
        adapter = new ImagePagerAdapter(activity, toggleControls, this, picId);
        adapter.setManager(shareManager);
        adapter.setHandler(this);
        pager.setAdapter(adapter);
        // The start page is selected before the page listener is set, so show sets the indicator
        // and currentIndex itself below.
        pager.setCurrentItem(position);

        // Listens to page changes
        pager.setOnPageChangeListener(new PageChangeListener(this));
        // The layout's next and previous buttons serve as share and close.
        shareButton = (ImageButton) controlsLayout.findViewById(R.id.control_next);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.ic_share_variant_demo);

        closeButton = (ImageButton) controlsLayout.findViewById(R.id.control_prev);
        closeButton.setImageResource(R.drawable.ic_close_demo);

        // Controls listeners
        shareButton.setOnClickListener(new ShareClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        pageIndicator = (TextView) controlsLayout.findViewById(R.id.page_indicator);
        // Position 0 in a list of 4 shows "1/4".
        pageIndicator.setText(this.position + 1 + "/" + toggleControls.size());
        currentIndex = position;
        // After 3000 ms HideControlsRunnable hides the controls, unless onReady cancels it first.
        handler.postDelayed(hideControls, 3000);

    }

    @Override
    public final void onReady() {
        // Toggles the controls on each call: visible controls are hidden with dimmed bars, hidden
        // ones are shown with normal bars, and either way the pending auto-hide is cancelled.
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideControls);
            controlsLayout.setVisibility(View.GONE);
            pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            handler.removeCallbacks(hideControls);
            controlsLayout.setVisibility(View.VISIBLE);
            pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        refreshCurrentPage();
    }

    /**
     * 刷新当前选中的页面
     */
    public final void refreshCurrentPage() {
        FileImageView layout = (FileImageView) pager.findViewWithTag(currentIndex);
        if (layout != null) {
            layout.getBackingImageView().getVisibility();
        }
    }


    public final void register() {
        // Re-attaches this controller as the provider's listener when a provider exists.
        if (shareManager != null) {
            shareManager.setListener(this);
        }
    }

    /**
     * Errors reported to the viewer are ignored.
     */
    @Override
    public final void handleError(Exception error) {

    }

    public final String getShareImagePath() {
        // Finds the current page by tag and returns null when no view has that tag.
        FileImageView layout = (FileImageView) pager.findViewWithTag(currentIndex);
        if (layout != null) {
            ImageView imageView = layout.getBackingImageView();
            Drawable drawable = imageView.getDrawable();
            // The cast requires the page's drawable to be a BitmapDrawable.
            BitmapDrawable drawable1 = (BitmapDrawable) drawable;
            Bitmap bitmap = drawable1.getBitmap();
            return saveBitmap(bitmap);
        }
        return null;
    }

    /**
     * Path of the last saved share image; deleteSavedImage clears it once that file is removed.
     */
    private String imagePath;

    private String saveBitmap(Bitmap bitmap) {
        File file;
        try {
            // When the cache directory lookup fails, nothing is deleted or written and null is
            // returned.
            file = CacheUtils.getCacheDirWithNoMedia("/tmp", true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The previous share image is removed before a new one is written.
        deleteSavedImage();
        // A random UUID gives each save a new file name.
        File f = new File(file, UUID.randomUUID().toString() + ".jpg");
        // The path is recorded before writing, so it is returned even when opening the file fails.
        imagePath = f.getAbsolutePath();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(f);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            // The stream is closed whether or not compress succeeded.
            FileUtils.closeQuietly(outputStream);
        }
        return imagePath;
    }

    public final void deleteSavedImage() {
        if (imagePath != null) {
            File f = new File(imagePath);
            // imagePath is cleared only when the file existed; a path whose file is already gone
            // stays set until the next save replaces it.
            if (f.exists()) {
                f.delete();
                imagePath = null;
            }
        }
    }
}
