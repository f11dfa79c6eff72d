/*
 * Turns touches on the colour strip of a SubtitleSettingDialog into a choice among five equal
 * slots. Each drag highlights the slot and notifies the callback, and lifting the finger applies
 * the colour.
 */
package renterix.me.phone.dialog;

import android.view.MotionEvent;
import android.view.View;

final class SubtitleColorTouchListener implements View.OnTouchListener {
	final SubtitleSettingDialog dialog;
	
	SubtitleColorTouchListener(SubtitleSettingDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The view is split into five equal slots
		int width = (int) (v.getWidth() / 5);
		// With a 500 px wide view, each slot is 100 px, so x = 250 selects slot 2.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
    		int x = (int) event.getX();
    		if (x > 0 && x < width) {
    			dialog.sizeOffset = 0;
    		} else if (x > width && x < width * 2){
    			dialog.sizeOffset = 1;
    		} else if (x > width * 2 && x < width * 3){
    			dialog.sizeOffset = 2;
    		} else if (x > width * 3 && x < width * 4){
    			dialog.sizeOffset = 3;
    		} else if (x > width * 4 && x < width * 5){
    			dialog.sizeOffset = 4;
    		}
    		SubtitleSettingDialog.applyHighlight(dialog, dialog.sizeOffset);
    		if(dialog.callback != null) {
				dialog.callback.onColorSelected(dialog.sizeOffset);
			}
			break;
		// The colour is only applied on release, using the last slot chosen while dragging.
		case MotionEvent.ACTION_UP:
			SubtitleSettingDialog.applyColor(dialog, dialog.sizeOffset);
			break;
		}
		// Always consumes the event so the view keeps getting the move and up events.
		return true;
	}
}
