/*
 * A right-aligned popup panel that fills the visible window height below the action bar and hosts
 * content built by a BaseScreenDialogController. The Activity constructor inflates the shell
 * layout and reads the panel width and the action bar height. setController hands the inner
 * FrameLayout to the controller's initViews. show registers the controller, measures the visible
 * frame, then sizes and places the popup. dismiss detaches the controller's image loader listener
 * and then calls the subclass hook onDismissed, so setController should run before show for the
 * controller to take part.
 */
package renterix.me.phone.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.phone.R;
import renterix.me.phone.backup.BaseScreenDialogController;

public abstract class BaseFilterDialog extends PopupWindow {

    /**
     * Stays null until setController runs; show and dismiss then skip all controller work.
     */
    private BaseScreenDialogController filterController;
    private FrameLayout contentLayout;

    protected int windowTop = 0;
    protected int actionBarHeight = 0;
    private int dialogWidth = 0;
    protected Activity activity;

    public BaseFilterDialog() {

    }

    public BaseFilterDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.base_filter_dialog, null);
        this.setContentView(view);
        //private memebers
        contentLayout = (FrameLayout) view.findViewById(R.id.filter_content_layout);
        Resources res = activity.getResources();
        // Only the width is fixed here; the height is recomputed on every show from the current
        // visible frame.
        dialogWidth = (int)res.getDimension(R.dimen.screen_dialog_width);
        //got action bar height
        TypedArray sbha
            = activity.obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        // Falls back to 0 when the theme defines no action bar size, so the panel would then start
        // right at the bottom of the status bar.
        actionBarHeight = (int)sbha.getDimension(0, 0);
        sbha.recycle();

        setAnimationStyle(R.style.side_animation);
        setFocusable(true);
        // PopupWindow needs a non-null background for outside touches and the back key to dismiss
        // it on older Android releases, so an empty BitmapDrawable is set.
        setBackgroundDrawable(new BitmapDrawable(this.activity.getResources()));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public BaseFilterDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * initViews receives contentLayout, which is only looked up by the Activity constructor and
     * stays null after the (Context, AttributeSet) one.
     */
    public final void setController(BaseScreenDialogController c) {
        filterController = c;
        filterController.initViews(contentLayout);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (filterController != null) {
            BaseScreenDialogController controller = filterController;
            // detach the image callback so the controller no longer updates the closed dialog
            if (controller.loader != null) {
                controller.loader.setListener((ImageCallback) null);
            }
        }
        // Runs after the platform dismiss and the listener detach, so subclasses see the popup
        // already closed.
        onDismissed();
    }

    /**
     * Show the filter dialog at the right place under the contollerView
     *
     * @param controlView
     */
    public final void show(View controlView) {
        if (filterController != null) {
            filterController.register();
        }

        // the dialog is fill-screen height, but minus action bar and status bar
        Rect rect = new Rect();
        // The visible display frame excludes the status bar, so rect.top is its height.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        windowTop = rect.top;
        setWidth(dialogWidth);
        // Example: a frame from top 75 to bottom 1920 gives a height of 1845; with an action bar
        // of 168 the popup is 1677 tall and is placed at y 243, flush with the right edge.
        setHeight(rect.height() - actionBarHeight);
        showAtLocation(controlView, Gravity.RIGHT | Gravity.TOP, 0, windowTop + actionBarHeight);
    }

    protected abstract void onDismissed();
}
