/*
 * Caches an app row's label view so that recycled rows skip findViewById.
 */
package renterix.me.phone.adapter;

import android.widget.TextView;

final class AppViewHolder {
	final AppListAdapter adapter;
	
	AppViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView label;
}
