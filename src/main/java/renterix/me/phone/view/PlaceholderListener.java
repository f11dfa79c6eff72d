/*
 * Empty interface with no methods to implement.
 */
package renterix.me.phone.view;

public interface PlaceholderListener {
}
