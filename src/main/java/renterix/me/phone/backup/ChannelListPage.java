/*
 * Drives a paged list of channels. loadPage asks the channel loader for a range of items and
 * passes a PictureListCallback for the reply, and reloadChannels passes a DownloadStateCallback
 * along with the saved "downloads" preference. The loading flag is shared state: loadPage sets it,
 * and handleError and resetLoading clear it, so a second request is dropped until the first one
 * ends. Download progress and state events are forwarded to AddChannelAdapter, and
 * mergeDownloadStates copies the status of pending download tasks onto matching list items.
 * Tapping a row opens ChannelDetailActivity with that item's fields as extras.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import cn.pellador.app.item.AppItem;
import renterix.me.lib.async.AddonsThread;
import renterix.me.lib.async.ManagerThread2;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.query.callback.ItemListCallback;
import renterix.me.lib.download.DownloadTask;
import renterix.me.lib.download.ExecutorDownloadTask;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.activity.ChannelDetailActivity;
import renterix.me.phone.adapter.AddChannelAdapter;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.view.ListViewFooter;
import renterix.me.phone.R;

public final class ChannelListPage extends BaseListController
  implements AdapterView.OnItemClickListener, ImageCallback
{
  ListView listView;
  int pageCount;
  /**
   * True while a page request is outstanding; loadPage ignores new requests until handleError or
   * resetLoading clears it.
   */
  boolean loading = false;
  AddChannelAdapter channelAdapter;
  TextView emptyView;
  /**
   * Set in a field initializer, which runs after the superclass constructor returns;
   * reconnectLoader replaces it with a fresh provider.
   */
  private ItemListCallback channelLoader = AddonsThread.getProvider(activity, this);
  /**
   * Download tasks not yet matched to a list item; mergeDownloadStates removes each task once its
   * item is found.
   */
  List<ExecutorDownloadTask> channelItems = new ArrayList();
  int pageNumber = 1;

  // Copies progress and state of pending downloads onto the matching channel items
  static void mergeDownloadStates(ChannelListPage paramChannelListPage, List paramList)
  {
    // Nothing happens unless both the task list and the item list are non-null.
    if ((paramChannelListPage.channelItems != null) && (paramList != null))
    {
      List localList = new ArrayList();
      // One probe item is reused for every lookup: its category is set to the task's title, and
      // indexOf then searches with AppItem's equals, so whether a task matches depends on how
      // equals compares items.
      AppItem localAppItem = new AppItem();
      for (int i = 0; i < paramChannelListPage.channelItems.size(); i++)
      {
        ExecutorDownloadTask localTask = paramChannelListPage.channelItems.get(i);
        int state = localTask.getStatus();
        int progress = (int)localTask.getProgress();
        localAppItem.setCategory(localTask.getItem().getTitle());
        int j = paramList.indexOf(localAppItem);
        if (j != -1)
        {
          AppItem matchedItem = (AppItem)paramList.get(j);
          // Progress goes into rank and status into priority; onItemClick later sends priority as
          // the "addons_donwn_state" extra.
          matchedItem.setRank(progress);
          matchedItem.setPriority(state);
          localList.add(localTask);
        }
      }
      // Matched tasks are collected and removed after the loop, because removing inside an index
      // loop would skip the next task; unmatched tasks stay for a later merge.
      paramChannelListPage.channelItems.removeAll(localList);
      localList.clear();
    }
  }

  // Number of 20-item pages needed for the given count
  static int pageCountFor(int paramInt)
  {
    // Worked example: 45 gives 2 full pages plus a remainder of 5, so 3; 40 gives exactly 2; 0
    // gives 0.
    int i = paramInt / 20;
    return paramInt % 20 > 0 ? i + 1 : i;
  }

  /**
   * Clears the busy flag so the next loadPage call goes through; the return value is always false.
   */
  static boolean resetLoading(ChannelListPage paramChannelListPage)
  {
    paramChannelListPage.loading = false;
    return false;
  }

  public ChannelListPage(Activity paramActivity, Handler paramHandler)
  {
    super(paramActivity, paramHandler);
    // The adapter is given the same loader instance this page uses.
    this.channelAdapter = new AddChannelAdapter(this.activity);
    this.channelAdapter.setChannelLoader(this.channelLoader);
    // contentView is the loading layout and starts out visible.
    this.contentView = ((LinearLayout)this.activity.findViewById(R.id.loading_id));
    this.contentView.setVisibility(View.VISIBLE);
    this.listView = ((ListView)paramActivity.findViewById(R.id.install_listview));
    this.listView.setOnItemClickListener(this);
    this.emptyView = ((TextView)paramActivity.findViewById(R.id.no_installchannel_layout));
    this.emptyView.setVisibility(View.GONE);
    this.listView.setOnScrollListener(new EndlessScrollListener(this));
    this.footer = new ListViewFooter(this.activity);
    if (this.channelAdapter != null)
      this.channelAdapter.setListView(this.listView);
  }

  public final void reloadChannels()
  {
    // The saved "downloads" preference, or null when it is unset, is handed to the loader together
    // with a DownloadStateCallback for this page.
    String str = Prefs.getString("downloads", null);
    this.channelLoader.onCategoryLoaded(new DownloadStateCallback(this), str);
  }

  public final void loadPage(int paramInt)
  {
    // The range asked for runs from paramInt to paramInt + pageSize; for example, 20 to 40 when
    // pageSize is 20.
    if (!this.loading)
    {
      this.loading = true;
      // An earlier network error may have hidden the list and shown the empty view, so both are
      // reset before loading.
      this.emptyView.setVisibility(View.GONE);
      this.contentView.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.VISIBLE);
      this.channelLoader.onPageLoaded(new PictureListCallback(this), paramInt, paramInt + this.pageSize, this.pageNumber);
    }
  }

  public final List<AppItem> getChannels()
  {
    // Returns null when there is no adapter, otherwise the adapter's own item list.
    if (this.channelAdapter == null)
      return null;
    return this.channelAdapter.getItems();
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    MobclickAgent.onEvent(this.activity, "channel_detail", "other_channle_page");
    // The click position indexes the adapter's items directly, so the list must have no header
    // rows ahead of them.
    AppItem localAppItem = (AppItem)this.channelAdapter.getItems().get(paramInt);
    Intent localIntent = new Intent(this.activity, ChannelDetailActivity.class);
    localIntent.putExtra("addons_name", localAppItem.getIconUrl());
    localIntent.putExtra("addon_path", localAppItem.getPath());
    localIntent.putExtra("channel_isinstall", localAppItem.isEnabled());
    localIntent.putExtra("add_id", localAppItem.getCategory());
    localIntent.putExtra("channel_id", localAppItem.getName());
    localIntent.putExtra("addons_donwn_state", localAppItem.getPriority());
    // Request code 1 lets the activity tell this result apart when it comes back.
    this.activity.startActivityForResult(localIntent, 1);
  }

  public final void registerLoader()
  {
    if (this.channelLoader != null)
      this.channelLoader.setListener(this);
  }

  public static void noop()
  {
  }

  @Override
  public final void handleError(Exception paramException)
  {
    // Only a NetworkUnavailableException is handled; any other exception leaves the page as it is.
    if ((paramException instanceof NetworkUnavailableException))
    {
      this.loading = false;
      if (this.channelAdapter != null)
        this.channelAdapter.clearItems();
      // The footer is removed only when one is attached, and then the adapter is detached so the
      // list shows nothing.
      if (this.listView.getFooterViewsCount() > 0)
        this.listView.removeFooterView(this.footer);
      this.listView.setAdapter(null);
      Bitmap localBitmap = BitmapUtils.decodeResource(this.activity, R.drawable.pic_nointernet);
      BitmapDrawable localBitmapDrawable = new BitmapDrawable(this.activity.getResources(), localBitmap);
      // setCompoundDrawables draws a drawable only at bounds that are already set, so the bitmap's
      // own size is applied first.
      localBitmapDrawable.setBounds(0, 0, localBitmap.getWidth(), localBitmap.getHeight());
      this.emptyView.setCompoundDrawables(null, localBitmapDrawable, null, null);
      this.emptyView.setText(R.string.network_error);
      this.emptyView.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.GONE);
    }
  }

  public final void onDownloadProgress(DownloadTask paramDownloadTask)
  {
    // Progress and state events are passed to the adapter only; this page stores nothing from
    // them.
    if (this.channelAdapter != null)
      this.channelAdapter.updateProgress(paramDownloadTask);
  }

  public final void onDownloadStateChanged(DownloadTask paramDownloadTask)
  {
    if (this.channelAdapter != null)
      this.channelAdapter.updateState(paramDownloadTask);
  }

  @Override
  public final void onScrolled(int paramInt)
  {
  }

  public final void notifyChanged()
  {
    if (this.channelAdapter != null)
      this.channelAdapter.notifyDataSetChanged();
  }

  public final void reconnectLoader()
  {
    // Builds a new provider for this page and registers this page as its listener, as
    // registerLoader does for the current one.
    this.channelLoader = AddonsThread.getProvider(this.activity, this);
    this.channelLoader.setListener(this);
  }

  public final void stopLoader()
  {
    // Acts only while a request is outstanding: the loader stops calling this page and
    // ManagerThread2 is told to quit.
    if (this.loading)
    {
      this.channelLoader.setListener((ImageCallback)null);
      ManagerThread2.quit();
    }
  }
}
