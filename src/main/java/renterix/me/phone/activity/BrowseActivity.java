/*
 * Creates a ThumbnailController titled from the "title" extra and shows the list stored in
 * SelveVelApp, starting at the "position" extra, together with the "album.path" extra. The
 * controller registers on every resume and deletes its saved image when the screen is destroyed.
 */
package renterix.me.phone.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

import jsonrpc.api.item.MediaItem;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.ThumbnailController;

/**
 * The photo viewer: pages through the pictures the caller handed to SelveVelApp.setSourceList,
 * starting at the "position" extra, with close and share controls.
 */
public class BrowseActivity extends Activity {

    private ThumbnailController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_activity);
        // getExtras is read with no null check, so the screen must be started with extras; a
        // missing "position" reads as 0.
        Bundle extras = getIntent().getExtras();
        controller = new ThumbnailController(this, new Handler(), extras.getString("title"));
        List<MediaItem> pictures = SelveVelApp.getInstance().getSourceList();
        controller.show(pictures, extras.getInt("position"), extras.getString("album.path"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.deleteSavedImage();
    }
}
