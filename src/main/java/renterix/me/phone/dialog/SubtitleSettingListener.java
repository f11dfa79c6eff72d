/*
 * Receives live changes from the subtitle settings dialog: size, offset, colour slot and reset.
 */
package renterix.me.phone.dialog;

public interface SubtitleSettingListener {
	public void onSizeChanged(int size);
	public void onOffsetChanged(int offset);
	public void onColorSelected(int color);
	public void onReset();
}
