/*
 * Shows map items as two texts: the "type" entry in the sub-type view and the "name" entry in the
 * name view. Inflated rows are reused through a TypeViewHolder kept in each row's tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import renterix.me.phone.R;

public final class TypeListAdapter extends BaseListAdapter<Map<String, Object>> {

	public TypeListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TypeViewHolder holder;

		if (convertView == null) {
			holder = new TypeViewHolder(this);
			convertView = inflater.inflate(R.layout.type_list_item, null);
			holder.typeView = (TextView) convertView.findViewById(R.id.sub_type);
			holder.nameView = (TextView) convertView.findViewById(R.id.type_name);
			convertView.setTag(holder);
		} else {
			holder = (TypeViewHolder) convertView.getTag();
		}
		// Both entries are cast to String; a missing key gives empty text, and a value of another
		// type fails the cast.
		holder.typeView.setText((String) items.get(position).get("type"));
		holder.nameView.setText((String) items.get(position).get("name"));

		return convertView;
	}
}
