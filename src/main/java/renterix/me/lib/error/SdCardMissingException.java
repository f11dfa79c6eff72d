/*
 * Checked exception whose fixed message asks for an SD card to be inserted.
 */
package renterix.me.lib.error;

public final class SdCardMissingException extends Exception {
  public SdCardMissingException() {
    super("Please inserd SD Card");
  }
}
