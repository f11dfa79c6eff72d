/*
 * Lists strings with a check icon shown for positions in the inherited selectedPositions
 * collection, and measures its own rows so their width and height can be known before display.
 * Both measuring methods run getView over every position, reuse one row view, and measure it with
 * unspecified size in both directions.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.phone.R;

public final class StringListAdapter4 extends BaseListAdapter<String>
{

	public StringListAdapter4(Context context)
	{
		super(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		StringViewHolder2 holder = null;
        if (convertView == null)
        {
        	holder = new StringViewHolder2(this);
        	convertView = inflater.inflate(R.layout.item, parent, false);
        	holder.label = (TextView)convertView.findViewById(R.id.item_name);
        	holder.icon = (ImageView)convertView.findViewById(R.id.item_icon);
        	convertView.setTag(holder);
        }
        else
        {
        	holder = (StringViewHolder2) convertView.getTag();
        }
    	String label = items.get(position);
        holder.label.setText(label);
        // Visibility is set both ways because rows are recycled, and INVISIBLE keeps the icon's
        // space so labels line up.
        if (selectedPositions.contains(position))
        {
        	holder.icon.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
	}

	public final int getMaxItemWidth()
	{
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		View view = null;
		int maxWidth = 0;
		for (int i = 0, count = getCount(); i < count; i++)
		{
			// Passing the previous view back as convertView reuses a single row and holder for
			// every item. The null parent works here because getView inflates with attachToRoot
			// false.
			view = getView(i, view, null);
			view.measure(widthMeasureSpec, heightMeasureSpec);
			int w = view.getMeasuredWidth();
			maxWidth = Math.max(maxWidth, w);
		}
		return maxWidth;
	};
	
	public final int getTotalHeight()
	{
		int maxHeight = 0;
		// Height is capped at ten rows of the tallest row: 14 items with a tallest row of 48 px
		// give 10 × 48 = 480, 3 items give 144, and no items give 0.
		int maxItemCount = 10;
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		View view = null;
		for (int i = 0, count = getCount(); i < count; i++)
		{
			view = getView(i, view, null);
			view.measure(widthMeasureSpec, heightMeasureSpec);
			int height = view.getMeasuredHeight();
			maxHeight = Math.max(maxHeight, height);
		}
		int itemCount = getCount();
		if(itemCount > maxItemCount)
			itemCount = maxItemCount;
		return itemCount * maxHeight;
	}
}
