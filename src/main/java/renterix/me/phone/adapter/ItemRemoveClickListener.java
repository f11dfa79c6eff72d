/*
 * Bound to one string item when its row is drawn. A click hands that item to the adapter's current
 * listener and does nothing while no listener is set.
 */
package renterix.me.phone.adapter;

import android.view.View;

final class ItemRemoveClickListener implements View.OnClickListener {

	final StringListAdapter2 adapter;
	final String item;

	ItemRemoveClickListener(StringListAdapter2 stringListAdapter2, String item) {
		adapter = stringListAdapter2;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onItemRemove(item);
		}
	}
}
