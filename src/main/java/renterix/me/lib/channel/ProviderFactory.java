/*
 * Hands out one shared instance per service interface. Each is held in a static field and built on
 * the first request with the Context given then; later calls return that instance and ignore their
 * Context. Nine services are bound to a server: on creation each receives SessionManager's current
 * server through showNotification. applyConfig later pushes a new server to whichever of those
 * nine exist, while the others are built from the Context alone. A getter is matched to its
 * service by return type; for example, getSettingsProvider builds the VideoLibrary.
 */
package renterix.me.lib.channel;

import android.content.Context;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.AddonsSource;
import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.DownloadController;
import renterix.me.lib.query.FileDatabase;
import renterix.me.lib.query.FileQuery;
import renterix.me.lib.query.PictureUploadApi;
import renterix.me.lib.query.ThumbnailApi;
import renterix.me.lib.query.FolderService;
import renterix.me.lib.query.ImageSource;
import renterix.me.lib.query.ItemSource;
import renterix.me.lib.query.LibraryApi;
import renterix.me.lib.query.ItemLinksApi;
import renterix.me.lib.query.LocalThumbnailSource;
import renterix.me.lib.query.MediaService;
import renterix.me.lib.query.NetworkSourceApi;
import renterix.me.lib.query.PictureListSource;
import renterix.me.lib.query.PlaybackService;
import renterix.me.lib.query.ServerApi;
import renterix.me.lib.query.ServerThumbnailSource;
import renterix.me.lib.query.SourceApi;
import renterix.me.lib.query.NetworkItemApi;
import renterix.me.lib.query.TvShowQuery;
import renterix.me.lib.query.VideoLibrary;
import renterix.me.lib.query.AddonManager;
import renterix.me.lib.query.channel.DownloadManager;
import renterix.me.lib.query.channel.ItemLinksProvider;
import renterix.me.lib.query.channel.NetworkItemProvider;
import renterix.me.lib.query.channel.PictureUploadProvider;
import renterix.me.lib.query.channel.ServerApiImpl;
import renterix.me.lib.query.channel.SourceProvider;
import renterix.me.lib.query.channel.ThumbnailProvider;
import renterix.me.lib.util.SessionManager;

public abstract class ProviderFactory {
    public static final String TAG = ProviderFactory.class.getSimpleName();
    /**
     * Each field stays null until its getter first runs and is never reset in this class, so an
     * instance lasts as long as the class stays loaded.
     */
    private static VideoLibrary videoLibrary = null;
    private static FolderService folderService = null;
    private static ImageSource imageSource = null;
    private static FileDatabase fileDatabase = null;
    private static LocalThumbnailSource localThumbnailSource = null;
    private static ServerThumbnailSource serverThumbnailSource = null;
    private static PictureListSource pictureListSource = null;
    private static PictureUploadApi fileSource = null;
    private static MediaService mediaService = null;
    private static TvShowQuery tvShowQuery = null;
    private static NetworkSourceApi networkSourceApi = null;
    private static ServerApi serverApi = null;
    private static LibraryApi libraryApi = null;
    private static PlaybackService playbackService = null;
    private static ChannelMediaService channelMediaService = null;
    private static DownloadController downloadController = null;
    private static AddonManager addonManager = null;
    private static SourceApi storageSource = null;
    private static FileQuery fileQuery = null;
    private static NetworkItemApi taskSource = null;
    private static AddonsSource addonsSource = null;
    private static ThumbnailApi filterSource = null;
    private static ItemSource itemSource = null;
    private static ItemLinksApi librarySource = null;

    public static VideoLibrary getSettingsProvider(Context context) {
        if (videoLibrary == null) {
            final SessionManager sessionManager = SessionManager.getInstance();
            // The field is assigned before showNotification, so if that call throws, later calls
            // return the instance without repeating it.
            videoLibrary = new LocalMediaRepository(context);
            videoLibrary.showNotification(sessionManager.getServer());
        }
        return videoLibrary;
    }

    public static FolderService getWebProvider(Context context) {
        if (folderService == null) {
            folderService = new LocalFolderBrowser(context);
        }
        return folderService;
    }

    /**
     * ImageProvider is shared, so every caller's bitmap loads go through one instance and its
     * inherited client.
     */
    public static ImageSource getImageProvider(Context context) {
        if (imageSource == null) {
            imageSource = new ImageProvider(context);
        }
        return imageSource;
    }

    public static LocalThumbnailSource getDeviceProvider(Context context) {
        // Local and server thumbnail sources are separate singletons built from the Context only;
        // applyConfig does not reach them.
        if (localThumbnailSource == null) {
            localThumbnailSource = new PicThumbnailClient(context);
        }
        return localThumbnailSource;
    }

    public static ServerThumbnailSource getNetworkProvider(Context context) {
        if (serverThumbnailSource == null) {
            serverThumbnailSource = new ServerPicThumbnailClient(context);
        }
        return serverThumbnailSource;
    }

    public static FileDatabase getPictureProvider(Context context) {
        // The PictureProvider built here is the one whose collectPictures fills uploadPaths, so
        // every caller of this getter shares that list.
        if (fileDatabase == null) {
            final SessionManager sessionManager = SessionManager.getInstance();
            fileDatabase = new PictureProvider(context);
            fileDatabase.showNotification(sessionManager.getServer());
        }
        return fileDatabase;
    }

    public static FileQuery getPlayerProvider(Context context) {
        if (fileQuery == null) {
            final SessionManager sessionManager = SessionManager.getInstance();
            fileQuery = new JsonRpcSourceClient(context);
            fileQuery.showNotification(sessionManager.getServer());
        }
        return fileQuery;
    }

    public static ItemLinksApi getLibraryProvider(Context context) {
        if (librarySource == null) {
            librarySource = new ItemLinksProvider(context);
        }
        return librarySource;
    }

    public static PictureListSource getPlaylistProvider(Context context) {
        if (pictureListSource == null) {
            // The client is configured through a local variable and stored only afterwards, so a
            // throwing showNotification leaves the field null and the next call tries again.
            PictureListClient client = new PictureListClient(context);
            client.showNotification(SessionManager.getInstance().getServer());
            pictureListSource = client;
        }
        return pictureListSource;
    }

    public static MediaService getSourceProvider(Context context) {
        if (mediaService == null) {
            final SessionManager sessionManager = SessionManager.getInstance();
            mediaService = new VideoLibraryClient(context);
            mediaService.showNotification(sessionManager.getServer());
        }
        return mediaService;
    }

    public static TvShowQuery getScanProvider(Context context) {
        if (tvShowQuery == null) {
            final SessionManager sessionManager = SessionManager.getInstance();
            tvShowQuery = new TvShowRepository(context);
            tvShowQuery.showNotification(sessionManager.getServer());
        }
        return tvShowQuery;
    }

    public static NetworkSourceApi getCacheProvider(Context context) {
        // NetworkSourceClient is built without a server, unlike VideoLibraryClient above, and
        // applyConfig leaves it alone.
        if (networkSourceApi == null) {
            networkSourceApi = new NetworkSourceClient(context);
        }
        return networkSourceApi;
    }

    public static ServerApi getRemoteProvider(Context context) {
        if (serverApi == null) {
            // Reads the server from SessionManager before construction, whereas the other
            // server-bound getters fetch the SessionManager first and the server after
            // construction.
            final Subtitle server = SessionManager.getInstance().getServer();
            serverApi = new ServerApiImpl(context);
            serverApi.showNotification(server);
        }
        return serverApi;
    }

    public static LibraryApi getUserProvider(Context context) {
        if (libraryApi == null) {
            final SessionManager instance = SessionManager.getInstance();
            libraryApi = new LibraryService(context);
            libraryApi.showNotification(instance.getServer());
        }
        return libraryApi;
    }

    public static PlaybackService getMediaProvider(Context context) {
        if (playbackService == null) {
            final SessionManager instance = SessionManager.getInstance();
            playbackService = new PlaybackController(context);
            playbackService.showNotification(instance.getServer());
        }
        return playbackService;
    }

    public static PictureUploadApi getFileProvider(Context context) {
        if (fileSource == null) {
            fileSource = new PictureUploadProvider(context);
        }
        return fileSource;
    }

    public static ChannelMediaService getRootProvider(Context context) {
        if (channelMediaService == null) {
            channelMediaService = new ChannelMediaManager(context);
        }
        return channelMediaService;
    }

    public static DownloadController getHostProvider(Context context) {
        // DownloadManager and AddonManagerImpl are created with the Context only, so a later
        // server change does not reach them.
        if (downloadController == null) {
            downloadController = new DownloadManager(context);
        }
        return downloadController;
    }

    public static AddonManager getWebSourceProvider(Context context) {
        if (addonManager == null) {
            addonManager = new AddonManagerImpl(context);
        }
        return addonManager;
    }

    public static SourceApi getStorageProvider(Context context) {
        if (storageSource == null) {
            storageSource = new SourceProvider(context);
        }
        return storageSource;
    }

    public static NetworkItemApi getTaskProvider(Context context) {
        if (taskSource == null) {
            taskSource = new NetworkItemProvider(context);
        }
        return taskSource;
    }

    public static AddonsSource getAddonsProvider(Context context) {
        // AddonsProvider declares no fields of its own; its instance only reaches the shared
        // manager singleton and the HTTP catalogue.
        if (addonsSource == null) {
            addonsSource = new AddonsProvider(context);
        }
        return addonsSource;
    }

    public static ThumbnailApi getFilterProvider(Context context) {
        if (filterSource == null) {
            filterSource = new ThumbnailProvider(context);
        }
        return filterSource;
    }

    public static ItemSource getItemProvider(Context context) {
        // One ItemProvider means every caller reads and writes the same inherited cacheStore
        // through it.
        if (itemSource == null) {
            itemSource = new ItemProvider(context);
        }
        return itemSource;
    }

    /**
     * Pushes a new server only to the nine server-bound services already created. Services built
     * later read the server from SessionManager at creation instead.
     */
    public static void applyConfig(Subtitle Subtitle) {
        // The parameter shares its name with the Subtitle type, so inside this method Subtitle
        // refers to the value; each service receives that same object.
        if (videoLibrary != null) videoLibrary.showNotification(Subtitle);
        if (fileDatabase != null) fileDatabase.showNotification(Subtitle);
        if (tvShowQuery != null) tvShowQuery.showNotification(Subtitle);
        if (serverApi != null) serverApi.showNotification(Subtitle);
        if (libraryApi != null) libraryApi.showNotification(Subtitle);
        if (playbackService != null) playbackService.showNotification(Subtitle);
        if (mediaService != null) mediaService.showNotification(Subtitle);
        if (fileQuery != null) fileQuery.showNotification(Subtitle);
        // instanceof is false for a null field, so it covers the unbuilt case and also allows the
        // cast to PictureListClient, whose showNotification is then called.
        if (pictureListSource instanceof PictureListClient) {
            ((PictureListClient) pictureListSource).showNotification(Subtitle);
        }
    }
}
