/*
 * Callback that StringListAdapter2 rows call with the item whose remove button was clicked.
 */
package renterix.me.phone.adapter;

public abstract interface ItemRemoveListener {
	public abstract void onItemRemove(String item);
}
