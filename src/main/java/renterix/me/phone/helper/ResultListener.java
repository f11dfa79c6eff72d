/*
 * Callback for app events that SelveVelApp hands to every added listener.
 */
package renterix.me.phone.helper;

/**
 * Receives the app's events on the main thread once added with SelveVelApp.addListener.
 */
public interface ResultListener {

    void onResult(Result result);
}
