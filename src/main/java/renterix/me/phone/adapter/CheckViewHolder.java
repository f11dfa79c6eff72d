/*
 * Holds a check-list row's label and check image so a recycled row can reuse them.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CheckViewHolder
{
	public TextView label;
	public ImageView checkBox;
}
