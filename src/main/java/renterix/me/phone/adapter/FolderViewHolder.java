/*
 * Holds a folder row's name, icon and checkbox views, kept in the row tag so reused rows skip
 * findViewById.
 */
package renterix.me.phone.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class FolderViewHolder {
  final FolderListAdapter adapter;

  FolderViewHolder(FolderListAdapter adapter) {
    this.adapter = adapter;
  }

  public TextView nameView;
  public ImageView iconView;
  public CheckBox checkBox;
}
