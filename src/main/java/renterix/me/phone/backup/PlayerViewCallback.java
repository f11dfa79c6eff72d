/*
 * Events a player view reports: completion, errors, progress, show and hide, size and track
 * changes, and messages.
 */
package renterix.me.phone.backup;

public interface PlayerViewCallback {
    void onComplete();

    void onError(int i);

    void onFinish();

    void onHide();

    void onMessage(String str);

    void onProgress(int i);

    void onShow();

    void onSizeChanged(int width, int height);

    void onTrackChanged(int index, String value, String extra);
}
