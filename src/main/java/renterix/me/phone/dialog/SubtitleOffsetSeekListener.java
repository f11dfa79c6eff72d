/*
 * Seek bar listener for the subtitle offset in a SubtitleSettingDialog. The offset is the bar's
 * progress plus 30, so progress 0 means 30. While dragging, only the label and the callback are
 * updated; the dialog applies the value when the finger lifts.
 */
package renterix.me.phone.dialog;

import android.widget.SeekBar;

final class SubtitleOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SubtitleSettingDialog dialog;
	
	SubtitleOffsetSeekListener(SubtitleSettingDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    	int progress = seekBar.getProgress();
    	SubtitleSettingDialog.applyOffset(dialog, progress + 30);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    	
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	// Progress set by code does not change the label or call the callback.
    	if (fromUser) {
	    	dialog.sizeValue.setText(String.valueOf(progress + 30));
	    	if (dialog.callback != null) {
	    		dialog.callback.onOffsetChanged(progress + 30);
	    	}
    	}
    }
}
