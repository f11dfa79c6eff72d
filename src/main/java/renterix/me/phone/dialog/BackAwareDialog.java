/*
 * A borderless, titled-less dialog that shows the loading-message layout and hands back presses to
 * a BackPressListener. Because onBackPressed does not call the superclass, pressing back never
 * cancels or dismisses the dialog by itself; the listener decides what happens.
 */
package renterix.me.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import renterix.me.phone.R;

public final class BackAwareDialog extends Dialog {
    private TextView messageView;
    private BackPressListener listener;
    private boolean backEnabled;
    
    public BackAwareDialog(Context context, BackPressListener listener) {
    	super(context, R.style.MessageDialogStyle);
    	this.listener = listener;
    	backEnabled = true;
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_loading_dialog);
        messageView = (TextView) findViewById(R.id.loading_message);
        setCanceledOnTouchOutside(false);
        // Touches outside the dialog are ignored, but it stays cancelable through code or the
        // listener.
        setCancelable(true);
	}
    
	@Override
	public void onBackPressed() {
		// With no listener set, back presses are swallowed entirely.
		if (listener != null) {
			listener.onBackRequested();
		}
	}
}
