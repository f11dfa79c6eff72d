/*
 * Hosts the main screen: a three-tab pager with a left navigation menu and a right sliding menu.
 * It also runs a daily Umeng update check, binds DynamicService and starts the UPnP search.
 * viewState, the shared dynamic-page state, is filled either by onResult or by the service
 * connection, and getDataSource hands it out. The action button and popup-menu callbacks branch on
 * currentPage, so the tabs must stay in the order directory, server list, addons. onDestroy undoes
 * the receiver, service and app-listener registration, while a second back press tears down
 * notifications, services and UPnP, then kills the process.
 */
package renterix.me.phone.activity;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pellador.app.item.ViewState;
import cn.pellador.player.CorePlayer;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import renterix.me.lib.upnp.DeviceCache;
import renterix.me.lib.upnp.UpnpSearchHelper;
import renterix.me.lib.util.ActivityTracker;
import renterix.me.lib.util.AddressUtils;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.broadcast.NetBroadcastReceiver;
import renterix.me.phone.dialog.EncryptionPasswordDialog;
import renterix.me.phone.dialog.OnConfirmListener;
import renterix.me.phone.dialog.SetPasswordDialog;
import renterix.me.phone.fragment.AbstractContentFragment;
import renterix.me.phone.fragment.AddonsFragment;
import renterix.me.phone.fragment.DirectoryFragment;
import renterix.me.phone.fragment.HomeEntryFragment;
import renterix.me.phone.fragment.PlaceholderFragment;
import renterix.me.phone.fragment.ServerListFragment;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.helper.ServiceController;
import renterix.me.phone.host.Refreshable;
import renterix.me.phone.service.AddonsInstallTask;
import renterix.me.phone.service.DynamicBinder;
import renterix.me.phone.service.DynamicService;
import renterix.me.phone.view.MenuItemListener;
import renterix.me.phone.view.SortMenuPopup;
import renterix.me.phone.view.indicator.TabPageIndicator;
import renterix.me.phone.view.slidingmenu.BaseSlidingFragmentActivity;
import renterix.me.phone.view.slidingmenu.SlidingMenu;

/**
 * 功能主界面,有三个主要页面
 */
public class HomeActivity extends BaseSlidingFragmentActivity implements
        View.OnClickListener, Refreshable, OnConfirmListener, ResultListener,
        MenuItemListener {
    static final String TAG = HomeActivity.class.getName();

    /**
     * Set by onResult for either refresh key, or by onServiceConnected while still null; may be
     * null until one of them runs.
     */
    ViewState viewState;// 当前动态界面的状态
    private UpnpSearchHelper upnpHelper;
    private NotificationManager notificationManager;
    public SlidingMenu slidingMenu;

    private TabPageIndicator tabIndicator;// 导航栏
    ViewPager viewPager;
    List<Fragment> fragments;
    ArrayList<String> tabTitles;
    private HomePagerAdapter pagerAdapter;
    private NetBroadcastReceiver netReceiver;
    private TextView titleView;

    private LinearLayout sortAnchor;// 弹出排序菜单的view
    private SortMenuPopup sortMenu;// 弹出的菜单.
    private ImageButton menuButton;
    ImageButton actionButton;

    private final String pageName = "HomeActivity";
    /**
     * Index of the selected tab, restored from Prefs in onCreate; onClick, refresh and
     * onOptionSelected treat 0, 1 and 2 as the three tabs.
     */
    int currentPage = 0;

    /**
     * First back press sets this and shows a toast; onResume clears it, so a press made before
     * leaving the screen does not count toward exit.
     */
    private boolean backPressed = false;// back键
    /**
     * Becomes true only when the connection callback arrives, not when bindService is called;
     * onDestroy unbinds only while it is true.
     */
    boolean serviceBound = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Native player setup runs before super.onCreate.
        CorePlayer.nativeInit(this);
        super.onCreate(savedInstanceState);
        // Defaults, with no auto popup and the notice listener; the once-a-day branch below
        // replaces them.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(noticeListener);
        // Today's yyyyMMdd string is compared with the stored last_data, so the full check runs on
        // the first launch of each day; the empty default makes the first ever launch take it too.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(this);
        String lastData = sp.getString("last_data", ""); //$NON-NLS-1$
        String curData = mSimpleDateFormat.format(new java.util.Date());
        if (!curData.equals(lastData)) {// 检查版本更新
            String channel = AddressUtils.getChannel(this);
            // Only the RenteRix.me and Test channels get the popup dialog and its listeners, but
            // the date is saved for every channel, so the others skip this branch until the next
            // day.
            if ((channel != null && channel.equals("RenteRix.me"))
                    || (channel != null && channel.equals("Test"))) {
                UmengUpdateAgent.update(this);
                UmengUpdateAgent.setUpdateAutoPopup(true);
                UmengUpdateAgent.setUpdateListener(updateListener);
                UmengUpdateAgent.forceUpdate(this);
                UmengUpdateAgent.setDialogListener(dialogListener);
            }
            sp.edit().putString("last_data", curData).commit();
        } else {
            // Later launches on the same day still force a check for any non-null channel, but
            // with the popup off and the notice listener.
            if (AddressUtils.getChannel(this) != null) {
                UmengUpdateAgent.forceUpdate(this);
                UmengUpdateAgent.update(this);
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(noticeListener);
            }
        }
        FeedbackAgent agent = new FeedbackAgent(this);
        agent.sync();
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        setContentView(R.layout.activity_home);
        currentPage = Prefs.getInt("current_page_position");

        sortAnchor = (LinearLayout) findViewById(R.id.anchor);
        menuButton = (ImageButton) findViewById(R.id.menu_button);
        actionButton = (ImageButton) findViewById(R.id.action_button);
        menuButton.setImageResource(R.drawable.bt_category);
        actionButton.setImageResource(R.drawable.bt_add_media);
        titleView = (TextView) findViewById(R.id.home_title);
        titleView.setText(R.string.contents);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);

        menuButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        sortMenu = new SortMenuPopup(this);
        sortMenu.setListener(this);
        tabTitles = new ArrayList<String>();
        String[] strings = getResources().getStringArray(R.array.tab_titles);
        // Guards against a null array so tabTitles is never null.
        tabTitles = strings == null ? new ArrayList<String>(0) : new ArrayList<String>(
                Arrays.asList(strings));
        // A limit of 3 with three pages keeps every tab fragment alive, so getFragmentAt can find
        // any of them by tag.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // List order matches the currentPage values 0, 1 and 2 used by the click and menu
        // handlers.
        fragments = new ArrayList<Fragment>();
        fragments.add(new DirectoryFragment());// 动态
        fragments.add(new ServerListFragment());// 影片源
        fragments.add(new AddonsFragment());// 插件

        // The indicator opens on the restored tab.
        tabIndicator.setViewPager(viewPager, currentPage);
        tabIndicator.setOnPageChangeListener(new HomePageChangeListener(this));
        // 左侧菜单
        slidingMenu = getSlidingMenu();
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setFadeEnabled(false);
        slidingMenu.setBehindOffsetRes(R.dimen.category_offset);
        slidingMenu.setTouchModeAbove(3);
        slidingMenu.setMode(0);
        setBehindContentView(getLayoutInflater().inflate(
                R.layout.navigation_frame, null));
        // 左侧菜单栏主体容器
        replaceFragment(R.id.navigation_frame,
                HomeEntryFragment.class.getName());
        // 右侧菜单
        slidingMenu.setSecondaryMenu(R.layout.secondary_menu_frame);
        // The right-hand menu only gets a placeholder fragment.
        replaceFragment(R.id.secondary_menu_frame,
                PlaceholderFragment.class.getName());

        // bind the service
        if (!serviceBound) {
            // Binding is asynchronous; dynamicService and serviceBound are set later in
            // ActivityServiceConnection.
            bindService(new Intent(this, DynamicService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }

        ActivityTracker.track(this);
        // Registers this activity as a listener on the app; it is removed again in onDestroy.
        SelveVelApp.getInstance().addListener(this);
        upnpHelper = UpnpSearchHelper.getInstance(this);// 启动绑定upnp
        // Discovered devices go to the shared DeviceCache; the UPnP service is unbound only on the
        // double-back exit path.
        upnpHelper.setListener(DeviceCache.getInstance());
        upnpHelper.bindUpnpService();
        netReceiver = new NetBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        // Connectivity-change receiver, unregistered in onDestroy.
        localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, localIntentFilter);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Logger.info(TAG, "onCreate");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results, such as the one requested in onConfirm with code 1, to the fragment on
        // the visible page.
        AbstractContentFragment currentFragment = getFragmentAt(viewPager.getCurrentItem());
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        switch (id) {
            case R.id.menu_button:// 点击动态界面左侧按钮
                // Each tap toggles the left menu and installs a fresh HomeEntryFragment.
                slidingMenu.toggle();
                replaceFragment(R.id.navigation_frame,
                        HomeEntryFragment.class.getName());
                break;
            case R.id.action_button:// 右侧按钮设置
                // Tab 0 resets and shows the sort popup under sortAnchor, tab 1 opens the
                // add-server dialog, and any other tab opens AddChannelActivity.
                if (currentPage == 0) {
                    sortMenu.resetLabels();
                    sortMenu.showAt(sortAnchor);
                } else if (currentPage == 1) {
                    ServerListFragment mServerListFragment = (ServerListFragment) getFragmentAt(viewPager.getCurrentItem());
                    if (mServerListFragment != null) {
                        mServerListFragment.showAddServerDialog();
                    }
                } else {
                    intent = new Intent(this, AddChannelActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
        Logger.info(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        backPressed = false;
        MobclickAgent.onResume(this);
        // Page tracking start, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("HomeActivity");
    }

    @Override
    public final void refresh() {
        // On the addons tab the action button is enabled only while AddonsInstallTask.state equals
        // 2; on other tabs it is always enabled.
        if (currentPage == 2) {
            if (AddonsInstallTask.state != 2) {
                actionButton.setEnabled(false);
            } else {
                actionButton.setEnabled(true);
            }
        } else {
            actionButton.setEnabled(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is caught and ignored.
        try {
            if (netReceiver != null) {
                unregisterReceiver(netReceiver);
            }
        } catch (IllegalArgumentException e) {
        }
        if (serviceBound) {
            // The flag is cleared before unbinding so a repeated call will not unbind twice.
            serviceBound = false;
            unbindService(serviceConnection);
        }
        SelveVelApp.getInstance().removeListener(this);
    }

    @Override
    public final void onResult(Result result) {
        String key = result.getKey();
        if ("refresh.dynamic".equals(key)
                || "refresh_dynamic_state".equals(key)) {
            // The value is cast to ViewState, so a result under these keys must carry one.
            viewState = (ViewState) result.getValue();
            Logger.info(TAG, "--mdynamic" + viewState);
        }
    }

    /**
     * Looks up the page by the tag format FragmentPagerAdapter uses, e.g. pager id V and position
     * 1 give "android:switcher:V:1"; returns null if no fragment with that tag has been added yet.
     */
    public final AbstractContentFragment getFragmentAt(int position) {
        return (AbstractContentFragment) this.getSupportFragmentManager()
                .findFragmentByTag(
                        "android:switcher:" + viewPager.getId() + ":"
                                + position);
    }

    @Override
    public final void onOptionSelected(int id) {
        switch (id) {
            // On tab 0 this opens FragmentManagerActivity with type.extra set to 7.
            case R.id.selectfile_text:// 按创建时间排序
                if (currentPage == 0) {
                    Intent intent = new Intent(this,
                            FragmentManagerActivity.class);
                    intent.putExtra("type.extra", 7);
                    startActivity(intent);
                }
                break;
            case R.id.group_text:// 刷新内容
                if (currentPage == 0) {
                    // Reloads the visible fragment's content, skipped if the tag lookup finds
                    // nothing.
                    AbstractContentFragment mAbstractContentFragment = getFragmentAt(viewPager.getCurrentItem());
                    if (mAbstractContentFragment != null) {
                        mAbstractContentFragment.loadContent();
                    }
                }
                break;

            case R.id.favorite_text:// 设置密码
                String storedPsw = Prefs
                        .getString("encryption_password", ""); //$NON-NLS-1$
                // If a password is already stored, ask for it; otherwise SetPasswordDialog is
                // shown with this activity as its OnConfirmListener, which leads to onConfirm.
                if (!TextUtils.isEmpty(storedPsw)) {
                    EncryptionPasswordDialog dialog = new EncryptionPasswordDialog(
                            this);
                    dialog.show();
                } else {
                    SetPasswordDialog dialog = new SetPasswordDialog(this,
                            this, R.string.set_password);
                    dialog.show();
                }
                break;
        }
        // The popup is closed after every option, including ids not handled above.
        sortMenu.dismissPopup();
    }

    @Override
    public void onBackPressed() {
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(getApplicationContext(),
                    R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
        } else {
            // Second press: cancel notifications, stop the service controller, unbind UPnP and
            // clear its singleton, then kill the process, so onDestroy does not get a chance to
            // run.
            notificationManager.cancelAll();
            ServiceController.getInstance(getApplicationContext()).stop();
            this.upnpHelper.unbindUpnpService();
            UpnpSearchHelper.clearInstance();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public final void onConfirm(int position) {
        // The position argument is ignored; the result comes back through onActivityResult with
        // request code 1.
        Intent intent = new Intent(this, EncryptionListActivity.class);
        startActivityForResult(intent, 1);
    }

    private class ActivityServiceConnection implements
            android.content.ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to DynamicBinder, so this connection works only with
            // DynamicService.
            dynamicService = ((DynamicBinder) service)
                    .getService();
            serviceBound = true;
            // The news may have come before Home listened for it.
            if (viewState == null) {
                viewState = dynamicService.getDynamicInfo();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; dynamicService keeps its last reference.
            serviceBound = false;
        }
    }

    /**
     * The same instance must be passed to both bindService and unbindService.
     */
    private ServiceConnection serviceConnection = new ActivityServiceConnection();
    DynamicService dynamicService;
    /**
     * Listener for the once-a-day update branch; noticeListener is the default and the same-day
     * one, and dialogListener handles the update dialog's buttons.
     */
    UmengUpdateListener updateListener = new UpdateDialogListener(this);

    UmengUpdateListener noticeListener = new UpdateNoticeListener(this);

    UmengDialogButtonListener dialogListener = new UpdateButtonListener(this);

    @Override
    public final ViewState getDataSource() {
        return viewState;
    }
}
