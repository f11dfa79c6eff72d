/*
 * Checked exception whose fixed message asks the user to check the network.
 */
package renterix.me.lib.error;

public final class NetworkUnavailableException extends Exception {
  public NetworkUnavailableException() {
    super("Please check your network");
  }
}
