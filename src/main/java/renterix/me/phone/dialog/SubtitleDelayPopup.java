/*
 * Popup that shows the player's subtitle delay and changes it in 0.5-second steps. Each step is
 * sent to the TrackControl at once. buildContent must run before showAt. The showing flag stops a
 * second show until onPopupDismissed clears it, which is meant to be called from the dismiss
 * listener set through setOnDismissListener.
 */
package renterix.me.phone.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import renterix.me.lib.view.TrackControl;
import renterix.me.phone.R;

public final class SubtitleDelayPopup implements View.OnClickListener {
	private float delaySeconds = 0;
	private TextView delayText;
	private ImageButton increaseButton;
	private ImageButton decreaseButton;
	private Context context;
	private TrackControl player;
	private PopupWindow popup;
	private View contentView;
	private boolean showing;

	public SubtitleDelayPopup(Context context, TrackControl player) {
		this.context = context;
		this.player = player;
		this.popup = new PopupWindow(this.context);
		this.popup.setFocusable(true);
		// Giving the popup a background drawable lets outside touches and back dismiss it.
		this.popup.setBackgroundDrawable(new BitmapDrawable(this.context.getResources()));
		this.popup.setOutsideTouchable(true);
	}
	
	public void buildContent() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.subtitle_delay_popup, null);
		popup.setContentView(contentView);
		popup.setHeight((int) context.getResources().getDimension(R.dimen.delay_popup_height));
		popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		
		delayText = (TextView) contentView.findViewById(R.id.subtitle_delay_value);
		// Starts from the player's current delay, so reopening the popup shows the value already
		// in use.
		delaySeconds = player.getSubTitleDelay();
		delayText.setText(String.valueOf(delaySeconds) + "s");
		increaseButton = (ImageButton) contentView.findViewById(R.id.subtitle_delay_increase);
		increaseButton.setOnClickListener(this);
		decreaseButton = (ImageButton) contentView.findViewById(R.id.subtitle_delay_decrease);
		decreaseButton.setOnClickListener(this);
	}
	
	public void showAt(View v) {
		// The anchor must be attached to a window, because showAtLocation needs its window token.
		if(!showing && v != null && v.getWindowToken() != null) {
			popup.showAtLocation(v, Gravity.CENTER, 0, 0);
			showing = true;
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.subtitle_delay_increase:
			// Steps are 0.5 s: starting at 1.0, one tap on increase shows "1.5s", and decreasing
			// from 0.0 goes negative, to "-0.5s".
			delaySeconds += 0.5f;
			break;
		case R.id.subtitle_delay_decrease:
			delaySeconds -= 0.5f;
			break;
		}
		delayText.setText(String.valueOf(delaySeconds) + "s");
		// The new delay goes to the player on every tap, not when the popup closes.
		player.setSubTitleDelay(delaySeconds);
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		if (popup != null) {
			popup.setOnDismissListener(listener);
		}
	}
	
	public void onPopupDismissed() {
		// Without this call, showAt would never show the popup again.
		showing = false;
	}
}
