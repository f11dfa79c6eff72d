/*
 * Confirm dialog whose content is built in the constructor, so showMessage works on a new instance
 * right away. OK calls the ConfirmListener and then dismisses, and Cancel only dismisses. Touches
 * outside do not close it.
 */
package renterix.me.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import renterix.me.phone.R;

public final class TwoButtonDialog extends Dialog implements View.OnClickListener {
	private Button okButton;
	private Button cancelButton;
	private TextView messageView;
	private View hintView;
	private ConfirmListener listener;

	public TwoButtonDialog(Context context, ConfirmListener listener) {
		super(context, R.style.MessageDialogStyle);
		setCanceledOnTouchOutside(false);
		// OK calls this listener without a null check, so it must not be null.
		this.listener = listener;
		
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.two_button_dialog, null);
        okButton = (Button) contentView.findViewById(R.id.two_button_dialog_ok);
        cancelButton = (Button) contentView.findViewById(R.id.two_button_dialog_cancel);
        messageView = (TextView) contentView.findViewById(R.id.two_button_dialog_message);
        hintView = contentView.findViewById(R.id.two_button_dialog_hint);
        
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        setContentView(contentView);
	}

	/**
	 * Leaves only the OK button and the message, for a plain notice.
	 */
	public void hideButtons() {
		hintView.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}
	
	/**
	 * The text comes from a string resource; the dialog is shown at once.
	 */
	public void showMessage(int resId) {
		messageView.setText(resId);
		show();
	}
    
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.two_button_dialog_ok:
			// There is no break, so after confirming, the dialog is also dismissed.
			listener.onConfirm();
			// falls through to dismiss
		case R.id.two_button_dialog_cancel:
			dismiss();
			break;
		}
	}
}
