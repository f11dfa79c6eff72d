/*
 * Lists link entries, putting each entry's thumbnail field into a folding text view and its link
 * field into a plain text view below it. Rows come from the folding_text_view layout and are
 * recycled by storing a FoldingTextHolder as the view tag, so both views are looked up only once
 * per row.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pellador.app.item.ItemLinks;
import renterix.me.phone.R;
import renterix.me.phone.view.FoldingLineTextView;

public final class DetailAdapter extends BaseListAdapter<ItemLinks>
{

	public DetailAdapter(Context context)
	{
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		FoldingTextHolder holder = null;
        if (convertView == null)
        {
        	convertView = inflater.inflate(R.layout.folding_text_view,
                    null);
        	holder = new FoldingTextHolder(this);
        	holder.foldingText = (FoldingLineTextView) convertView
        			.findViewById(R.id.foldingtextview);
        	holder.text = (TextView) convertView.findViewById(R.id.wz);
        	convertView.setTag(holder);
        }
        else
        {
        	holder = (FoldingTextHolder) convertView.getTag();
        }
        // Both texts are set on every call so a recycled row never shows the previous entry's
        // values.
        ItemLinks link = items.get(position);
        String linkName = link.thumbnail;
        String linkAddr = link.link;
        holder.foldingText.setText(linkName);
        holder.text.setText(linkAddr);
        return convertView;
	}

}
