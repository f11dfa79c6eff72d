/*
 * Checked exception with the fixed message "no sdcard" and no other state.
 */
package renterix.me.lib.error;

public final class NoSdCardException extends Exception {
  public NoSdCardException() {
    super("no sdcard");
  }
}
