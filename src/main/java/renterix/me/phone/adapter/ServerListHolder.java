/*
 * Caches the views of one server list row, stored in the row's tag and reused when the row is
 * recycled.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ServerListHolder {
  public ImageView thumbnail;
  public TextView nameView;
  public TextView addressView;
  public ImageView actionButton;
  public ProgressBar progressBar;
  public LinearLayout container;

}
