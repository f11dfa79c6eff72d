/*
 * Declares no methods; it is the type of ServerListAdapter's public selectionListener field.
 */
package renterix.me.phone.adapter;

public interface SelectionCallback {
}
