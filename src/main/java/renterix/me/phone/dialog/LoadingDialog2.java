/*
 * Shows a loading layout that outside touches cannot close. showCancelable sets whether back may
 * cancel it, shows it and returns it.
 */
package renterix.me.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import renterix.me.phone.R;

/**
 * 加载框
 */
public final class LoadingDialog2 extends Dialog {

	private BackPressListener2 backPressListener;

	public LoadingDialog2(Context context) {
		super(context, R.style.NobackDialog);
		setCanceledOnTouchOutside(false);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_loading, null);
		setContentView(view);
	}

	public final Dialog showCancelable(boolean cancelable) {
		setCancelable(cancelable);
		show();
		return this;
	}

	@Override
	public final void onBackPressed() {
		// Back works normally only while no BackPressListener2 is set; otherwise the key is
		// ignored.
		if (backPressListener == null) {
			super.onBackPressed();
		}
	}
}
