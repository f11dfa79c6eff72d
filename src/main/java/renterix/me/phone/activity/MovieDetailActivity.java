/*
 * Shows a server library movie or TV show that the caller left in SelveVelApp, and opens
 * VideoPlayerActivity for it. "type.extra" picks which stored detail is read and which player keys
 * are sent. The same detail value drives the title, the poster and the play name. A movie opened
 * from the movie list also hands its place in that list to the player.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.e_2;
import com.a.a.b.f_2;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.util.ImageUrlBuilder;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.AbstractController;

/**
 * Detail of a server library movie ("type.extra" 0) or TV show (2), which the caller handed to
 * SelveVelApp: its title and poster, and a play button that opens the player with the keys the
 * lists' play buttons use.
 */
public class MovieDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    private int type;
    private VideoModel.FileDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_detail);
        initTitleBar();
        // This screen has no right-hand action, but the button keeps its space in the title bar.
        rightButton.setVisibility(View.INVISIBLE);
        // A missing extra defaults to 0, and every value other than 2 reads the movie detail.
        type = getIntent().getIntExtra("type.extra", 0);
        detail = type == 2 ? SelveVelApp.getInstance().<VideoModel.TVShowDetail>getTvShowDetail()
                : SelveVelApp.getInstance().<VideoModel.MovieDetail>getMovieDetail();
        titleView.setText(detail.F);
        // The URL built from detail.d here is the same one passed as "vms.thumbnail", so the
        // player's cover shows this poster.
        f_2.a().a(ImageUrlBuilder.build(detail.d), (ImageView) findViewById(R.id.poster_image),
                new e_2().e().a(true).f().d().a(Bitmap.Config.RGB_565).g());
        findViewById(R.id.btn_play).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("video.play.name", detail.F);
        intent.putExtra("vms.thumbnail", ImageUrlBuilder.build(detail.d));
        if (type == 2) {
            Integer id = ((VideoModel.TVShowDetail) detail).y;
            // A missing show id is sent as -1, so the key is still present and the player still
            // takes its TV show path.
            intent.putExtra("video.tvshow.id", id == null ? -1 : id.intValue());
        } else {
            intent.putExtra("video.selvevel.play.file", detail.A);
            // Opened from the movie list: the player continues through that list, which
            // MovieList hands to the app on "save.videos".
            if (getIntent().hasExtra("position.extra")) {
                AbstractController.sendMessage("save.videos", null);
                // The player matches "video.position" against the list it finds in SelveVelApp. A
                // missing position or total size defaults to 0.
                intent.putExtra("video.position", getIntent().getIntExtra("position.extra", 0));
                intent.putExtra("video.list.totalsize", getIntent().getIntExtra("totalsize.extra", 0));
            }
        }
        startActivity(intent);
    }
}
