/*
 * Checked exception with no message or state of its own.
 */
package renterix.me.lib.error;

public final class UnknownErrorException extends Exception {
}
