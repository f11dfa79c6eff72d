/*
 * Holds a path row's title and info views, plus the adapter that created it.
 */
package renterix.me.phone.adapter;

import android.widget.TextView;

final class PathInfoViewHolder
{
	TextView title;
	TextView info;
	final PathInfoAdapter owner;
	
	PathInfoViewHolder(PathInfoAdapter owner)
    {
		this.owner = owner;
	}

}
