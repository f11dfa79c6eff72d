/*
 * A title-less dialog with a 0–100 progress bar and a cancel control. setProgress updates the bar,
 * and tapping cancel reports to a CancelListener.
 */
package renterix.me.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import renterix.me.phone.R;

public final class ProgressDialog extends Dialog implements View.OnClickListener {

	private ProgressBar progressBar;
	private TextView cancelView;
	
	private CancelListener listener;
	
	public ProgressDialog(Context context, CancelListener listener) {
		super(context, R.style.MessageDialogStyle);
		this.listener = listener;
	}
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        progressBar = (ProgressBar) findViewById(R.id.progress_dialog_progress);
        // Progress is a percentage: a value of 50 fills half the bar.
        progressBar.setMax(100);
        cancelView = (TextView) findViewById(R.id.progress_dialog_cancel);
        cancelView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.progress_dialog_cancel:
			// The dialog does not dismiss itself; the listener must do it if needed.
			if (listener != null) {
				listener.onCancel();
			}
			break;
		}
	}
	
	public void setProgress(int progress) {
		// Calls made before onCreate has run are dropped, because the bar does not exist yet.
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}
}
