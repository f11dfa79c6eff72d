/*
 * Holds a string row's label and icon, plus the adapter that created it.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class StringViewHolder2
{
	TextView label;
	ImageView icon;  //对勾
	final StringListAdapter4 owner;
	
	StringViewHolder2(StringListAdapter4 owner)
    {
		this.owner = owner;
	}
}
