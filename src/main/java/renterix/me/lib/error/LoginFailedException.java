/*
 * Checked exception with no message, thrown by FtpManager.connect when the server refuses the
 * login.
 */
package renterix.me.lib.error;

public final class LoginFailedException extends Exception {
}
