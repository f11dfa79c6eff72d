/*
 * Shows a focusable popup with four options that set a mode on a TrackControl, and marks the
 * chosen option with an icon. The constructor builds the PopupWindow. setUp must then inflate the
 * layout, wire the four rows and mark the mode the TrackControl reports. showAtAnchor displays the
 * popup near the bottom of the anchor's window, and a shown flag blocks further shows until
 * resetShown clears it. Clicking a row redraws all four icons and passes its index, 0 to 3, to
 * setAspectMode.
 */
package renterix.me.phone.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import renterix.me.lib.view.TrackControl;
import renterix.me.phone.R;

/**
 * 四个选项的选择弹出框
 */
public final class BackgroundPickerPopup implements
        View.OnClickListener {
    /** 视图 */
    private View contentView;
    /** Popup框 */
    private PopupWindow popup;
    /** 上下文 */
    public Context context;

    /**
     * Clickable rows for modes 0 to 3, in that order.
     */
    private View optionOne, optionTwo, optionThree, optionFour;
    private ImageView iconOne, iconTwo, iconThree, iconFour;

    /**
     * Set by showAtAnchor and cleared only by resetShown, so at most one show happens until a
     * reset.
     */
    private boolean shown;

    /**
     * Supplies the starting mode in setUp, which calls it without a null check, and receives each
     * new mode on click.
     */
    private TrackControl listener;

    /**
     * 构造函数
     * 
     * @param context
     */
    public BackgroundPickerPopup(Context context, TrackControl listener) {
        this.context = context;
        this.listener = listener;
        popup = new PopupWindow(context);
        // Being focusable, with a background and outside touch enabled, lets a tap outside the
        // popup or the back key dismiss it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable(this.context
                .getResources()));
        popup.setOutsideTouchable(true);
    }

    /**
     * 初始化
     */
    public final void setUp() {
        // Must run before showAtAnchor, because it gives the popup its content view, size and
        // click wiring.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_option_background, null);
        popup.setContentView(contentView);

        // set the height of the dialog
        popup.setHeight((int) context.getResources().getDimension(
                R.dimen.sub_control_picker_height));
        // set the width of the dialog
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = this.contentView;
        // Picks the icon that starts checked; a value outside 0 to 3 leaves every icon as the
        // layout draws it.
        int aspectMode = listener.getScreenSize();
        optionOne = contentView.findViewById(R.id.watch_mode_one);
        optionTwo = contentView.findViewById(R.id.watch_mode_two);
        optionThree = contentView.findViewById(R.id.watch_mode_three);
        optionFour = contentView.findViewById(R.id.watch_mode_four);
        iconOne = (ImageView) contentView.findViewById(R.id.icon_one);
        iconTwo = (ImageView) contentView.findViewById(R.id.icon_two);
        iconThree = (ImageView) contentView.findViewById(R.id.icon_three);
        iconFour = (ImageView) contentView.findViewById(R.id.icon_four);

        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        optionThree.setOnClickListener(this);
        optionFour.setOnClickListener(this);

        // Only the current mode's icon is set here; the other three keep their layout drawables
        // until the first click redraws all four.
        switch (aspectMode) {
            case 0:
                iconOne.setBackgroundResource(R.drawable.mark_checked);
                break;
            case 1:
                iconTwo.setBackgroundResource(R.drawable.mark_checked_sub);
                break;
            case 2:
                iconThree.setBackgroundResource(R.drawable.mark_checked_sub_on);
                break;
            case 3:
                iconFour.setBackgroundResource(R.drawable.screen_4_3_selected);
                break;

            default:
                break;
        }
    }

    /**
     * 显示
     * 
     * @param v
     */
    public final void showAtAnchor(View v) {
        if (shown || v == null) {
            return;
        }

        // A view not yet attached to a window has no token, so the method returns and leaves shown
        // false, and a later call can try again.
        IBinder token = v.getWindowToken();
        if (token == null) {
            return;
        }

        int offset = (int) context.getResources().getDimension(
                R.dimen.hd_control_popup_margin);

        // Bottom-centred in the anchor's window and raised by 20 pixels plus the margin dimension;
        // a 30 pixel margin puts it 50 pixels above the bottom edge.
        popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                20 + offset);

        shown = true;
    }

    /**
     * A caller can use this to call resetShown on dismissal so the popup can open again.
     */
    public final void setDismissListener(PopupWindow.OnDismissListener listener) {
        if (popup != null) {
            popup.setOnDismissListener(listener);
        }
    }

    public final void resetShown() {
        shown = false;
    }

    @Override
    public final void onClick(View v) {
        // Each branch sets all four icons so exactly one shows a checked drawable, then reports
        // that index; other ids do nothing.
        switch (v.getId()) {
            case R.id.watch_mode_one:
                iconOne.setBackgroundResource(R.drawable.mark_checked);
                iconTwo.setBackgroundResource(R.drawable.mark_unchecked_sub);
                iconThree.setBackgroundResource(R.drawable.mark_unchecked_sub_off);
                iconFour.setBackgroundResource(R.drawable.mark_unchecked);
                if (listener != null) {
                    listener.setAspectMode(0);
                }
                break;

            case R.id.watch_mode_two:
                iconOne.setBackgroundResource(R.drawable.mark_unchecked);
                iconTwo.setBackgroundResource(R.drawable.mark_checked_sub);
                iconThree.setBackgroundResource(R.drawable.mark_unchecked_sub_off);
                iconFour.setBackgroundResource(R.drawable.mark_unchecked);
                if (listener != null) {
                    listener.setAspectMode(1);
                }
                break;

            case R.id.watch_mode_three:
                iconOne.setBackgroundResource(R.drawable.mark_unchecked);
                iconTwo.setBackgroundResource(R.drawable.mark_unchecked_sub);
                iconThree.setBackgroundResource(R.drawable.mark_checked_sub_on);
                iconFour.setBackgroundResource(R.drawable.mark_unchecked);
                if (listener != null) {
                    listener.setAspectMode(2);
                }
                break;

            case R.id.watch_mode_four:
                iconOne.setBackgroundResource(R.drawable.mark_unchecked);
                iconTwo.setBackgroundResource(R.drawable.mark_unchecked_sub);
                iconThree.setBackgroundResource(R.drawable.mark_unchecked_sub_off);
                iconFour.setBackgroundResource(R.drawable.screen_4_3_selected);
                if (listener != null) {
                    listener.setAspectMode(3);
                }
                break;

            default:
                break;
        }
    }
}
