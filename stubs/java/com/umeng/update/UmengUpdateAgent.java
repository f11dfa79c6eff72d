// Stand-in for the Umeng update SDK's UmengUpdateAgent: a check asks no server and tells the listener that no update exists.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** The status a check reports when there is no newer version. */
	static final int NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	public static void update(Context context) {
		check();
	}

	public static void forceUpdate(Context context) {
		check();
	}

	/**
	 * Like the SDK, the answer comes later on the main thread and goes to the listener set by
	 * then.
	 */
	private static void check() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener listener = updateListener;
				if (listener != null) {
					listener.onUpdateReturned(NO_UPDATE, null);
				}
			}
		});
	}

	/** No update is ever found, so no dialog pops up either way. */
	public static void setUpdateAutoPopup(boolean popup) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** No update dialog is ever shown, so no button is ever pressed. */
	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	/**
	 * Only a check that found an update gives a response to show; this stand-in never finds one.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
