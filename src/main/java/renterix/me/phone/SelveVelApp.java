/*
 * The application object. In onCreate it records itself as the process-wide instance, creates a
 * main-thread Handler and registers the add-on download receiver. postEvent delivers each Result
 * to every registered ResultListener on the main thread, and scheduleRefresh debounces network
 * announcements on the same Handler. The remaining fields are single slots: one screen stores an
 * object and a later one reads it back with an unchecked cast, so the reader must ask for the type
 * the writer stored. Reading a slot never clears it.
 */
package renterix.me.phone;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import renterix.me.phone.broadcast.AddonsFileDownloadReceiver;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

/**
 * The application: the app's event hub (screens and services post Results, every added
 * ResultListener gets them on the main thread) and the hand-overs between screens, where one
 * screen leaves what the next one reads.
 */
public class SelveVelApp extends Application {

    /**
     * Ids of the installed add-on channels.
     */
    public static final Set<String> sKeys = new HashSet<String>();

    /**
     * After Wi-Fi comes up, the network is announced this much later, once the address is set.
     */
    static final long REFRESH_DELAY_MS = 2000;

    /**
     * Null until onCreate runs; getInstance returns this field as it is.
     */
    private static SelveVelApp instance;

    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners from inside onResult. The loop
     * in postEvent keeps going over the list as it was when the loop began.
     */
    private final List<ResultListener> listeners = new CopyOnWriteArrayList<ResultListener>();
    private Handler handler;
    /**
     * A single Runnable object, so that removeCallbacks in scheduleRefresh can find the pending
     * run and cancel it.
     */
    private final Runnable networkRefresh = new Runnable() {
        @Override
        public void run() {
            // The event key is sent exactly as written here, with null as the Result's second
            // argument.
            postEvent(new Result("resfresh.connect.networK", null));
        }
    };

    private String currentUrl;
    private Object player;
    private Object downloadTask;
    private List<?> movieList;
    private Object movieDetail;
    private Object tvShowDetail;
    private List<?> mediaItems;
    private List<?> sourceList;
    private Object session;
    private List<?> privVideos;

    public static SelveVelApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Bound to the main looper, so posted events and the network refresh run on the UI thread
        // whichever thread made the call.
        handler = new Handler(Looper.getMainLooper());
        // The add-on runtime download reports its state with "addons_action" broadcasts.
        IntentFilter addonsFilter = new IntentFilter("addons_action");
        // From API 33 on, the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from this app reach it. Apps targeting API 34 must give such a flag for
        // receivers of non-system broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new AddonsFileDownloadReceiver(), addonsFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new AddonsFileDownloadReceiver(), addonsFilter);
        }
    }

    public void addListener(ResultListener listener) {
        // contains blocks duplicates, so a listener added twice still hears each event only once,
        // and a single removeListener removes it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands result to every listener, at once on the main thread, else posted to it.
     */
    public void postEvent(final Result result) {
        // On the main thread, listeners run before postEvent returns. From another thread, the
        // call returns at once and delivery happens later on the main thread, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (ResultListener listener : listeners) {
                listener.onResult(result);
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Calling postEvent again on the main thread takes the direct branch, so each
                    // event is posted at most once.
                    postEvent(result);
                }
            });
        }
    }

    /**
     * Announces a connected network ("resfresh.connect.networK") after REFRESH_DELAY_MS; a call
     * before then moves the announcement, so a burst of changes gives one event.
     */
    public void scheduleRefresh() {
        // Example: calls at 0 s and at 1.5 s leave a single event at 3.5 s, because the second
        // call cancels the pending first one.
        handler.removeCallbacks(networkRefresh);
        handler.postDelayed(networkRefresh, REFRESH_DELAY_MS);
    }

    /**
     * The GPU found at the first start (pref "GPU"), null until known.
     */
    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    /**
     * Returns whatever setCurrentUrl last stored, or null before the first call.
     */
    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setPlayer(Object player) {
        this.player = player;
    }

    /**
     * The controller of the video being played, null when none plays.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPlayer() {
        // The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
        // uses the result, not here.
        return (T) player;
    }

    /**
     * Hands a download task to DownloadService, which takes it with getDataSource.
     */
    public void addDownloadTask(Object task) {
        // One slot only: a second call before DownloadService reads it replaces the first task,
        // and getDataSource leaves the slot set.
        downloadTask = task;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataSource() {
        return (T) downloadTask;
    }

    public void setMovieList(List<?> movies) {
        movieList = movies;
    }

    /** The list a movie was played from, which the player's prev and next move through. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getMovieList() {
        // The list object itself is stored, not a copy, so later changes made through the setter's
        // reference show here.
        return (List<T>) movieList;
    }

    public void setMovieDetail(Object movie) {
        movieDetail = movie;
    }

    @SuppressWarnings("unchecked")
    public <T> T getMovieDetail() {
        return (T) movieDetail;
    }

    public void setTvShowDetail(Object tvShow) {
        tvShowDetail = tvShow;
    }

    @SuppressWarnings("unchecked")
    public <T> T getTvShowDetail() {
        return (T) tvShowDetail;
    }

    public void setMediaItems(List<?> items) {
        mediaItems = items;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getMediaItems() {
        return (List<T>) mediaItems;
    }

    public void setSourceList(List<?> sources) {
        sourceList = sources;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSourceList() {
        return (List<T>) sourceList;
    }

    public void setSession(Object info) {
        session = info;
    }

    public void setPrivVideos(List<?> videos) {
        privVideos = videos;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getPrivVideos() {
        return (List<T>) privVideos;
    }
}
