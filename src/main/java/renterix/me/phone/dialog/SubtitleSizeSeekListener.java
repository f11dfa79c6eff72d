/*
 * Seek bar listener for subtitle size in a SubtitleSettingDialog. The bar's progress is used as
 * the size without any offset. While dragging, the label and callback follow it, and on release
 * the dialog applies it.
 */
package renterix.me.phone.dialog;

import android.widget.SeekBar;

final class SubtitleSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SubtitleSettingDialog dialog;
	
	SubtitleSizeSeekListener(SubtitleSettingDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    	int progress = seekBar.getProgress();
    	SubtitleSettingDialog.applySize(dialog, progress);
    	// The callback hears the final value again on release, after it has already heard it
    	// during the drag.
    	if (dialog.callback != null) {
    		dialog.callback.onSizeChanged(progress);
    	}
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    	
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	if (fromUser) {
	    	dialog.bottomValue.setText(String.valueOf(progress));
	    	if (dialog.callback != null) {
	    		dialog.callback.onSizeChanged(progress);
	    	}
    	}
    }
}
