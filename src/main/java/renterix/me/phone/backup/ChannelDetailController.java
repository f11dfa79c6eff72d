/*
 * Drives the channel detail screen. The constructor binds the views and obtains a PluginCallback
 * provider, and each load method hands that provider one of AddonInfoCallback, AddonItemCallback,
 * RatingCallback or ChannelPicCallback, which write results back into the package-visible view
 * fields. The install button's click depends on installState: 1 uninstalls the channel, 0 starts a
 * download through DownloadService. channelId starts as null and is set only by setChannelId, and
 * the install, uninstall and program list actions all read it.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import renterix.me.lib.async.ManagerThread2;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.error.SdCardMissingException;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.query.callback.PluginCallback;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.ProgramListActivity;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.service.DownloadService;

public final class ChannelDetailController extends AbstractController implements View.OnClickListener, ImageCallback {

    TextView nameView;
    TextView authorView;
    TextView versionView;
    TextView descriptionView;
    TextView typeView;
    TextView ratingTextView;
    RatingBar ratingBar;

    Button installButton;
    private Button programListButton;

    ImageView thumbnailView;

    /**
     * Sent to the download as its size and checked against free space when positive; set only by
     * setItemInfo.
     */
    private long itemId;
    /**
     * Package-visible because AddonItemCallback overwrites it with the loaded addon's name.
     */
    String channelName;
    private String channelCategory;

    /**
     * Provider for addon details, ratings and artwork; reloadController replaces it with a new
     * instance.
     */
    private PluginCallback channelController;

    private String channelId;

    /**
     * 1 selects the uninstall action and 0 the install action; any other value makes a click on
     * the install button do nothing, while its label reads install.
     */
    int installState;

    public ChannelDetailController(Activity activity, Handler handler) {
        super(activity, handler);
        this.channelId = null;
        this.channelController = ManagerThread2.getAddonItemProvider(activity, this);
        nameView = (TextView) activity.findViewById(R.id.channel_name);
        authorView = (TextView) activity.findViewById(R.id.channel_author);
        descriptionView = (TextView) activity.findViewById(R.id.channel_description);
        typeView = (TextView) activity.findViewById(R.id.install_channel_type);
        versionView = (TextView) activity.findViewById(R.id.install_channel_version);
        ratingTextView = (TextView) activity.findViewById(R.id.vote_number);
        ratingBar = (RatingBar) activity.findViewById(R.id.vote_rating_bar);
        installButton = (Button) activity.findViewById(R.id.channel_ignore);
        programListButton = (Button) activity.findViewById(R.id.channel_follow);
        // Both buttons share this controller as listener, and onClick tells them apart by view id.
        installButton.setOnClickListener(this);
        programListButton.setOnClickListener(this);
        thumbnailView = (ImageView) activity.findViewById(R.id.channel_thumbnail);
    }

    public final void setItemInfo(long itemId, String title, String category) {
        this.itemId = itemId;
        this.channelName = title;
        this.channelCategory = category;
    }

    /**
     * Re-attaches this controller as the provider's listener; nothing happens when there is no
     * provider.
     */
    public final void register() {
        if (channelController != null) {
            channelController.setListener(this);
        }
    }

    /**
     * Errors reported by the provider are ignored on this screen.
     */
    @Override
    public final void handleError(Exception error) {

    }

    public final void loadAddonInfo(String name) {
        // The lookup is by name, and its result arrives in AddonInfoCallback.run, which fills the
        // views and also starts the icon load.
        channelController.onSettingsLoaded(new AddonInfoCallback(this), name);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.channel_ignore:
                if (installState == 1) {
                    MobclickAgent.onEvent(activity, "uninstall_channel");
                    String addonsDir = null;
                    try {
                        // The uninstall goes ahead only when the addons cache directory resolves;
                        // if the lookup throws or returns null, the click does nothing beyond the
                        // analytics event.
                        File dir = CacheUtils.getCacheDirWithNoMedia("/renterix_addons", false);
                        if (dir != null) {
                            addonsDir = dir.getAbsolutePath();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addonsDir != null) {
                        // The id leaves the shared key set that
                        // ChannelListController.registerChannelIds fills. The provider is then
                        // told to remove the addon, a refresh event is posted app-wide, and the
                        // screen closes.
                        SelveVelApp.sKeys.remove(channelId);
                        channelController.onMessage(channelId);
                        Result result = new Result("refresh.uninstall", null);
                        SelveVelApp.getInstance().postEvent(result);
                        activity.finish();
                    }
                } else if (installState == 0) {
                    MobclickAgent.onEvent(activity, "install_channel", "detail_page");
                    // itemId doubles as the expected download size in the entry built below.
                    final long size = itemId;
                    final String downloadPath = channelId;
                    final String category = channelCategory;
                    final String name = channelName;
                    try {
                        // When storage is not mounted the user sees the generic download error;
                        // the SD card dialog appears only when a check below throws
                        // SdCardMissingException.
                        if (StorageUtils.isMounted()) {
                            // Throws NetworkUnavailableException when offline, which skips
                            // straight to the network error toast.
                            ConnectionChecker.checkNetwork(activity);
                            // The download directory comes from preferences and is null when none
                            // was saved.
                            String path = Prefs.getString("downloads", null);
                            // A size of zero or less skips the free-space check, and the download
                            // starts without it.
                            if (size > 0) {
                                StorageUtils.checkFreeSpace(path, size);
                            }
                            try {
                                // The entry carries the channel name and category, the size, and
                                // the channel id in the download path slot; the service also gets
                                // the id on its own under addon_entry.
                                VideoInfo downloadingEntry = new VideoInfo(-1, name, category, 0L,
                                        Integer.valueOf(0), "Channel", -1, size, category, "original", downloadPath, 0);
                                Intent serviceIntent = new Intent(activity, DownloadService.class);
                                serviceIntent.setAction("addons_to_download");
                                //相关下载视频的信息
                                serviceIntent.putExtra("downloading_entry", downloadingEntry);
                                serviceIntent.putExtra("addon_entry", downloadPath);
                                activity.startService(serviceIntent);
                            } catch (Exception e) {
                                // Any failure while building the entry or starting the service
                                // ends in the same download error toast.
                                Toast.makeText(activity, R.string.error_download, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, R.string.error_download, Toast.LENGTH_SHORT).show();
                        }
                    } catch (NetworkUnavailableException nue) {
                        Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
                    } catch (SdCardMissingException sdcme) {
                        // A non-cancelable dialog explains the missing card, and its only button
                        // just dismisses it.
                        Resources res = activity.getResources();
                        String titleText = res.getString(R.string.error_without_sd_card);
                        String bodyText = res.getString(R.string.please_insert_sd_card);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setMessage(bodyText);
                        dialogBuilder.setTitle(titleText);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setPositiveButton(R.string.dismiss, new DismissDialogListener(this));
                        AlertDialog errorDialog = dialogBuilder.create();
                        errorDialog.show();
                    }
                }
                break;
            case R.id.channel_follow:
                // The program list opens with the current channelId and channelName, either of
                // which is null if never set.
                MobclickAgent.onEvent(activity, "programlist", "detail_page");
                Intent intent = new Intent(activity, ProgramListActivity.class);
                intent.putExtra("channel_id", channelId);
                intent.putExtra("channel_name", channelName);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public final void reloadController() {
        // Later loads go through the new provider, which has this controller registered as its
        // listener.
        this.channelController = ManagerThread2.getAddonItemProvider(this.activity, this);
        this.channelController.setListener(this);
    }

    public final void loadPicture(MediaItem resource, String id) {
        // Artwork goes to ChannelPicCallback, which sets the thumbnail only when a bitmap arrives.
        channelController.loadArtwork(new ChannelPicCallback(this), resource, activity, id, null);
    }

    public final void updateInstallState(int state) {
        // The label follows the state: 1 shows uninstall, anything else shows install.
        this.installState = state;
        if (this.installState == 1) {
            installButton.setText(activity.getResources().getString(R.string.unstall));
        } else {
            installButton.setText(activity.getResources().getString(R.string.install));
        }
    }

    public final void loadAddonById(String channelId) {
        // The parameter shadows the field, so this lookup leaves unchanged the channelId that
        // clicks use.
        channelController.onAddonsLoaded(new AddonItemCallback(this), channelId);
    }

    public final void loadRating(String channelId) {
        // The parameter again shadows the field, and RatingCallback shows half the returned value
        // as stars.
        channelController.onProgress(new RatingCallback(this), channelId);
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setProgramListEnabled(boolean val) {
        // findViewById returns null when the layout lacks the id, hence the check.
        if (programListButton != null) {
            programListButton.setEnabled(val);
        }
    }

    /**
     * 复位安装或者取消上的状态
     */
    public final void updateButtons() {
        // After this the button reads uninstall and is enabled, and installState becomes 1, so the
        // next click uninstalls; updateInstallState sets the same label again.
        if (installButton != null) {
            installButton.setText(activity.getResources().getString(R.string.unstall));
            installButton.setEnabled(true);
            this.updateInstallState(1);
        }
        if (programListButton != null) {
            programListButton.setEnabled(true);
        }
    }

    /**
     * Only enables or disables the install button, leaving installState and the label as they are;
     * 0, 1 and 5 disable it, 2, 3 and 4 enable it, and any other value changes nothing.
     */
    public final void setInstallEnabled(int state) {
        switch (state) {
            case 0:
            case 1:
            case 5:
                if (installButton != null) {
                    installButton.setEnabled(false);
                }
                break;
            case 2:
            case 3:
            case 4:
                if (installButton != null) {
                    installButton.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }
}
