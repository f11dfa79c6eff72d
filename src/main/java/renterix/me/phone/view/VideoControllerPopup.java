/*
 * Overlay popup for the video controller with a title, previous and next buttons, and a battery
 * indicator. Construct it with an Activity, then call bindAnchor before any setter: bindAnchor
 * inflates the content into a screen-wide popup, looks up the views the setters use, and registers
 * the battery indicator. showPopup and hidePopup toggle the popup, guarded by the showing flag,
 * and refreshPlacement unregisters the battery indicator.
 */
package renterix.me.phone.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import renterix.me.lib.util.ScreenUtils;
import renterix.me.phone.R;
import renterix.me.phone.backup.BatteryIndicator;

public final class VideoControllerPopup {
	public VideoControllerPopup(Context context) {

		// inlineMode is false from its initializer, which runs before this body, so the popup is
		// always created here.
		if (!inlineMode) {
			this.context = context;
			popupWindow = new PopupWindow(this.context);
			popupWindow.setFocusable(false);
			popupWindow.setBackgroundDrawable(new BitmapDrawable(this.context
					.getResources()));
			popupWindow.setOutsideTouchable(false);
		}
	}

	public final void bindAnchor(View view) {
		anchorView = view;

		if (!inlineMode) {
			LayoutInflater inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflate.inflate(R.layout.video_controller_popup, null);
			contentView.setFitsSystemWindows(true);
			popupWindow.setContentView(contentView);
			// This cast needs the constructor's context to be an Activity; any other Context
			// throws ClassCastException here and in showPopup.
			int width = ScreenUtils.getScreenWidth((Activity) context);
			popupWindow.setWidth(width);
			popupWindow.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
		}

		// The lookups below read from the layout inflated just above.
		final View root = contentView;

		titleView = (TextView) root
				.findViewById(R.id.controller_title);

		prevButton = (ImageButton) root.findViewById(R.id.prev);
		nextButton = (ImageButton) root.findViewById(R.id.next);
		// 显示电量
		LinearLayout mBatteryWrapper = (LinearLayout) root
				.findViewById(R.id.battery_wrapper);
		layoutHelper = new BatteryIndicator(mBatteryWrapper);
		// Registered against the activity; refreshPlacement is the only place that unregisters it.
		layoutHelper.register((Activity) context);
	}

	public final void showPopup()
	{
		if (showing)
			return;

		// Without a window token the anchor is not attached yet, so the call is skipped and
		// showing stays false, which lets a later call retry.
		if (anchorView == null || anchorView.getWindowToken() == null) {
			return;
		}
		int width = ScreenUtils.getScreenWidth((Activity) context);
		// Placed at the window's top-left, then resized to full screen width with wrap-content
		// height.
		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update(width, FrameLayout.LayoutParams.WRAP_CONTENT);
		showing = true;
	}

	public final void hidePopup() {
		if (anchorView == null)
		{
			return;
		}

		// An IllegalArgumentException from dismiss is swallowed, and showing is cleared either
		// way.
		if (showing) {
			try {
				popupWindow.dismiss();
			} catch (IllegalArgumentException ex) {
			}
			showing = false;
		}
	}

	/**
	 * Requires bindAnchor to have run, because prevButton stays null until then; the same holds
	 * for the other setters.
	 */
	public final void setPrevListener(View.OnClickListener listener)
	{
		prevButton.setOnClickListener(listener);
	}

	public final void setNextListener(View.OnClickListener listener) {
		nextButton.setOnClickListener(listener);
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	/** Inactive, the prev and next buttons take no input. */
	public final void setActive(boolean active) {
		prevButton.setEnabled(active);
		nextButton.setEnabled(active);
	}

	public final void refreshPlacement(Activity activity) {

		if (layoutHelper != null) {
			layoutHelper.unregister(activity);
		}
	}

	/**
	 * Removing before adding keeps the shared listener registered only once when the same view is
	 * passed again.
	 */
	public final void setTargetView(TextView view) {
		targetView = view;
		if (targetView != null) {
			targetView.removeOnLayoutChangeListener(layoutListener);
		}
		if (targetView != null) {
			targetView.addOnLayoutChangeListener(layoutListener);
		}

	}

	/**
	 * A single instance is kept so removeOnLayoutChangeListener can find the one added earlier.
	 */
	private final View.OnLayoutChangeListener layoutListener = new PopupLayoutChangeListener(
			this);

	private boolean showing;

	/**
	 * Package-private so PopupLayoutChangeListener can resize it.
	 */
	PopupWindow popupWindow;
	private View anchorView;
	private Context context;
	private TextView targetView;
	private BatteryIndicator layoutHelper;

	private TextView titleView;
	private ImageButton prevButton;
	private ImageButton nextButton;

	private View contentView;
	private boolean inlineMode = false;
}
