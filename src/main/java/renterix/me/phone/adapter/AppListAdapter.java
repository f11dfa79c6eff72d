/*
 * Lists apps resolved by PackageManager queries, one row each. getView inflates a row or reuses
 * one, then uses the PackageManager given at construction to bind the app's label and to draw its
 * icon at 32dp to the left of the label. maxItemWidth and totalHeight size the list from its
 * contents by running every row through getView and measuring it unconstrained. They reflect only
 * the current items, so callers must call them again after the items change.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import renterix.me.phone.R;

public final class AppListAdapter extends BaseListAdapter<ResolveInfo> {

	private PackageManager packageManager;
	
	public AppListAdapter(Context context, PackageManager packageManager) {
		super(context);
		this.packageManager = packageManager;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder holder = null;
		
		if (convertView == null) {
			holder = new AppViewHolder(this);
			convertView = inflater.inflate(R.layout.app_list_item, parent, false);
			
			holder.label = (TextView)convertView.findViewById(R.id.app_list_label);
			
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder)convertView.getTag();
		}

		ResolveInfo resolveInfo = items.get(position);
		holder.label.setText(resolveInfo.loadLabel(packageManager));
		
		Drawable icon = resolveInfo.loadIcon(packageManager);
		
		// Converts 32dp to pixels with the system display metrics, e.g. 64px at a density of 2.0.
		// setBounds is required because setCompoundDrawables draws nothing for a drawable without
		// bounds.
		int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, Resources.getSystem().getDisplayMetrics());
		icon.setBounds(0, 0, size, size);
		holder.label.setCompoundDrawables(icon, null, null, null);
		
		return convertView;
	}
	
	public final int maxItemWidth() {
		int maxWidth = 0;
		
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		
		int count = getCount();
		View view = null;
		
		for (int i = 0; i < count; i++) {
			// Passing the previous view back as convertView reuses one row for every item, so only
			// the first call inflates. A null parent works because inflate runs with attachToRoot
			// false.
			view = getView(i, view, null);
			
			view.measure(widthMeasureSpec, heightMeasureSpec);
			maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
		}
		
		return maxWidth;
	}
	
	public final int totalHeight() {
		int maxHeight = 0;
		
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		
		int count = getCount();
		View view = null;
		
		for (int i = 0; i < count; i++) {
			view = getView(i, view, null);
			
			view.measure(widthMeasureSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, view.getMeasuredHeight());
		}
		
		int dividorHeight = 0;
		int maxItem = 10;
		// Returns the tallest row height times the row count, with the count capped at 10. For
		// example, 14 rows with a tallest row of 48px give 480, 3 such rows give 144, and an empty
		// list gives 0.
		return maxHeight * (count > maxItem ? maxItem : count) + dividorHeight;
	}
}
