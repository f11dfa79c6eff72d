/*
 * Shows each string in a row with a remove button. A click reports that string to the public
 * listener through ItemRemoveClickListener, and the adapter itself removes nothing from its items.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import renterix.me.phone.R;

public class StringListAdapter2 extends BaseListAdapter<String> {

	public ItemRemoveListener listener;
	public final static String TAG = StringListAdapter2.class.getSimpleName();

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		StringViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.channel_list_item, null);
			holder = new StringViewHolder(this);
			holder.textView = (TextView) view.findViewById(R.id.tv_channel_item);
			holder.button = (ImageButton) view.findViewById(R.id.ibtn_channel_item);
			view.setTag(holder);
		} else {
			holder = (StringViewHolder) view.getTag();
		}

		String item = items.get(position);
		holder.textView.setText(item);
		// Rebound on every getView, so a recycled row's button reports the string it now shows,
		// not the one it was created for.
		holder.button.setOnClickListener(new ItemRemoveClickListener(this, item));

		return view;
	}

	public StringListAdapter2(Context context) {
		super(context);
	}
}
