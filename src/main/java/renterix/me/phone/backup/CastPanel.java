/*
 * Fills a detail screen's cast rows and poster, and starts playback or deletion through a loader
 * obtained from LocalManagerThread. Each async request gives the loader a small AsyncResult
 * subclass (ActorListTask, CloseDialogTask or PlayCastTask) that calls back into this panel or its
 * activity when run. Images take two routes: the poster and Cast photos go with imageOptions to
 * the f_2 call, while Actor photos go through loader.loadArtwork with an ImageLoadCallback bound
 * to each row. register makes this panel the loader's listener.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import java.util.List;

import jsonrpc.api.util.ImageUrlBuilder;
import jsonrpc.api.call.model.VideoModel.Cast;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.Actor;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.MovieCallback;
import renterix.me.phone.R;

public final class CastPanel extends AbstractController implements
        ImageCallback {
    /**
     * Shared with the task classes; loadActors, loadAndClose, showActors and playVideo use it
     * without a null check.
     */
    public MovieCallback loader;

    /**
     * Built once in the constructor and reused for both the poster request and every Cast photo
     * request.
     */
    private d_2 imageOptions;

    public CastPanel(Activity activity, Handler handler) {
        super(activity, handler);
        loader = LocalManagerThread.obtainLocalFiles(this.activity, this);
        // The requested bitmaps use Bitmap.Config.RGB_565, which takes two bytes per pixel instead
        // of the four of ARGB_8888.
        imageOptions = new e_2()
                .e().a(true)
                .a(com.a.a.b.a.e.IN_SAMPLE_POWER_OF_2)
                .f().d()
                .a(Bitmap.Config.RGB_565)
                .g();
    }

    /**
     * Loader errors are routed to handleError, which ignores them.
     */
    public final void register() {
        if (loader != null)
            loader.setListener(this);
    }

    public final void loadPoster(MediaItem item, ImageView posterView) {
        // ImageUrlBuilder turns the item's picture path into the URL that is passed to the f_2
        // call with posterView.
        String url = ImageUrlBuilder.build(item
                .getPicPath());
        f_2.a().a(url, posterView, imageOptions);
    }

    public final void loadActors(int id, LinearLayout castLayout) {
        // ActorListTask keeps castLayout, so when the result arrives showActors appends the rows
        // to that same layout.
        loader.onCategoriesLoaded(new ActorListTask(this, castLayout), id);
    }

    public final void loadAndClose(String videoPath, Dialog dialog) {
        // When the delete of videoPath completes, CloseDialogTask dismisses dialog and finishes
        // the activity.
        loader.onMovieDeleted(new CloseDialogTask(this, dialog), videoPath);
    }

    @Override
    public final void handleError(Exception e) {
    }

    /**
     * Inflates one row per Actor and appends it to layout. A null list adds nothing. Existing
     * children are not removed, so a second call adds a second set of rows.
     */
    public final void showActors(List<Actor> actors, LinearLayout layout) {
        LayoutInflater inflater = activity.getLayoutInflater();
        if (actors != null) {
            for (Actor actor : actors) {
                View view = inflater.inflate(R.layout.drama_item_layout, null);
                TextView textName = (TextView) view.findViewById(R.id.actor_name);
                textName.setText(actor.getName());
                TextView textJob = (TextView) view.findViewById(R.id.actor_job);
                // The job line is the localized prefix string with the actor's job appended
                // directly; no separator is added here.
                textJob.setText(activity.getString(R.string.video_detail_act)
                        + actor.getJob());
                ImageView thumb = (ImageView) view
                        .findViewById(R.id.actor_photo);
                // Each photo loads asynchronously, and the callback holds this iteration's thumb,
                // so the bitmap goes into the matching row even though all rows are built in one
                // loop.
                loader.loadArtwork(new ImageLoadCallback(
                        this, thumb), actor, activity, "actorPic",
                        null);

                layout.addView(view);
            }
        }
    }

    /**
     * Uses the same row layout as showActors, but for Cast objects. Here the photo URL is built by
     * ImageUrlBuilder and loaded through the f_2 call rather than the loader, and an empty list is
     * skipped explicitly.
     */
    public final void showCast(List<Cast> casts, LinearLayout castLayout) {
        LayoutInflater inflater = activity.getLayoutInflater();
        if (casts != null && casts.size() > 0) {
            for (Cast cast : casts) {
                View view = inflater.inflate(R.layout.drama_item_layout, null);
                TextView textName = (TextView) view.findViewById(R.id.actor_name);
                textName.setText(cast.b);

                TextView textJob = (TextView) view.findViewById(R.id.actor_job);
                textJob.setText(activity.getString(R.string.video_detail_act)
                        + cast.c);
                ImageView thumb = (ImageView) view
                        .findViewById(R.id.actor_photo);
                String url = ImageUrlBuilder.build(cast.d);
                f_2.a().a(url, thumb, imageOptions);

                castLayout.addView(view);
            }
        }
    }

    /**
     * The loader handles videoId, and PlayCastTask then starts the player, adding the loader's
     * Long result only when it is non-null.
     */
    public final void playVideo(String videoId, String title, int position, int total) {
        loader.onDurationLoaded(
                new PlayCastTask(this, videoId, title, position, total), videoId);
    }
}
