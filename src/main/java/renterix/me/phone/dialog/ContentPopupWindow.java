/*
 * Shows a side panel that slides in from the right. It fills the visible height below the action
 * bar and hosts a PictureFilterPanel. The constructor inflates the layout, reads the popup width
 * and action bar height, then builds the panel and loads its totals once. Each showAtAnchor
 * registers the panel again and measures the visible window frame. It then places the popup at the
 * top right, just under the action bar.
 */
package renterix.me.phone.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import renterix.me.phone.R;
import renterix.me.phone.backup.PictureFilterPanel;

/**
 * 右边内容的弹出框
 */
public final class ContentPopupWindow extends PopupWindow {

    private Activity activity;

    private PictureFilterPanel panel;
    private FrameLayout container;
    private Handler handler;

    public ContentPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_sidebar, null);
        setContentView(view);

        container = (FrameLayout) view.findViewById(R.id.sidebar_main);
        popupWidth = (int) activity.getResources().getDimension(
                R.dimen.popup_width);

        TypedArray array = activity
                .obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        // Falls back to 0 when the theme gives no action bar size, so the popup then starts at the
        // top of the visible frame.
        actionBarHeight = (int) array.getDimension(0, 0);
        array.recycle();

        setAnimationStyle(R.style.popupwindow_rightToleft_animation);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(this.activity.getResources()));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The Handler binds to the constructing thread's looper and is passed to the panel.
        handler = new Handler();
        panel = new PictureFilterPanel(activity, handler);
        panel.initViews(container);
        panel.refreshStatus();
        panel.loadAllTotals();
        panel.loadLastTotals();
        panel.loadLastBackupTotals();
    }

    public final void showAtAnchor(View v) {
        if (panel != null) {
            // The panel takes the loader back on every show, before the size is worked out again.
            panel.register();
        }
        Rect rect = new Rect();
        Window window = activity.getWindow();
        View content = window.getDecorView();
        // The visible frame leaves out the status bar. With top 50, height 1000 and a 100 pixel
        // action bar, the popup is 900 pixels tall and placed at y 150.
        content.getWindowVisibleDisplayFrame(rect);
        windowTop = rect.top;

        // set the width of the dialog
        setWidth(popupWidth);

        setHeight(rect.height() - actionBarHeight);

        showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, windowTop + actionBarHeight);
    }

    protected int windowTop = 0;

    protected int actionBarHeight = 0;

    private int popupWidth = 0;
}
