/*
 * Three argument-less actions: delete, disconnect and refresh.
 */
package renterix.me.phone.backup;

public interface ServerActionListener {
    void onDelete();

    void onDisconnect();

    void onRefresh();
}
