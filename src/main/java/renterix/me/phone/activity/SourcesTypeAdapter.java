/*
 * Renders each source type name as a row, with a check image that is shown only for positions held
 * in selectedPositions.
 */
package renterix.me.phone.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.phone.adapter.BaseListAdapter;
import renterix.me.phone.R;

final class SourcesTypeAdapter
  extends BaseListAdapter<String>
{
  final ManagerSourcesTypeActivity activity;

  public SourcesTypeAdapter(ManagerSourcesTypeActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Rows are recycled, and only a null convertView inflates the type layout, so both views below
    // must be reset on every call.
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.type, null);
    }
    TextView text = (TextView)convertView.findViewById(R.id.type_item_dir_tv);
    ImageView status = (ImageView)convertView.findViewById(R.id.type_item_selected_cb);
    text.setText((CharSequence)this.items.get(position));
    
    if (this.selectedPositions.contains(Integer.valueOf(position))) {
      status.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the image's space, so selected and unselected rows keep
      // the same layout.
      status.setVisibility(View.INVISIBLE);
    }
    
    return convertView;
  }
}
