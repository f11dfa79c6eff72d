/*
 * Shows known servers, each a Subtitle whose title is the name and whose language is the address,
 * and marks each one locked or unlocked from SessionManager.loadedKeys. The lock state is looked
 * up by the MD5 of "title-language". It drives the thumbnail, the thumbnail's Boolean tag and the
 * action button, which opens the server through ServerItemClickListener. enterSelectionMode and
 * exitSelectionMode toggle a flag that, together with the inherited selectedPositions, swaps a
 * selected row's thumbnail for its progress bar.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.Md5Utils;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;

public final class ServerListAdapter extends BaseListAdapter<Subtitle> {

  public SelectionCallback selectionListener = null;

  /**
   * Set and cleared only by the two mode methods; getView reads it to decide whether selected rows
   * show progress.
   */
  private boolean selecting = false;

  public ServerListAdapter(Context context) {
    super(context);
  }

  public final void enterSelectionMode() {
    this.selecting = true;
  }

  public final void exitSelectionMode() {
    this.selecting = false;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup viewGroup) {
    ServerListHolder holder = null;

    if (convertView == null) {
      holder = new ServerListHolder();
      convertView = inflater.inflate(R.layout.server_list_item, null);

      holder.container = (LinearLayout) convertView.findViewById(R.id.renterix_list_item);
      holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
      holder.nameView = (TextView) convertView.findViewById(R.id.name_label);
      holder.addressView = (TextView) convertView.findViewById(R.id.address_label);
      holder.actionButton = (ImageView) convertView.findViewById(R.id.add_button);
      holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
      convertView.setTag(holder);
    } else {
      holder = (ServerListHolder) convertView.getTag();
    }

    Subtitle server = items.get(position);
    if (server != null) {

      String address = server == null ? null : server.getLanguage();

      holder.nameView.setText(items.get(position).getTitle());
      // A null address appears in the text as "null".
      holder.addressView.setText("http://" + address + ":31080/");
      holder.actionButton.setOnClickListener(new ServerItemClickListener(this, position));
      Map<String, Boolean> loaded = SessionManager.loadedKeys;
      // For example, title "Den" with language "host" hashes the string "Den-host", the same key
      // form that loadedKeys is searched with.
      String id = Md5Utils.md5(server.getTitle() + "-" + server.getLanguage());
      Boolean hasLoadedKeys = loaded.get(id);
      // The progress bar is tagged with the address on every bind, so a recycled row carries the
      // current server's address.
      holder.progressBar.setTag(address);
      // An empty map locks every row. A row is unlocked only when its id maps to true, and a
      // missing or false entry locks it too.
      if (loaded.size() == 0) {
        holder.thumbnail.setImageDrawable(null);
        // The thumbnail tag records the unlocked state as a Boolean: false here and in the other
        // locked branch, true for unlocked rows.
        holder.thumbnail.setTag(Boolean.parseBoolean("false"));
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.actionButton.setEnabled(false);
        Bitmap bitmap = BitmapUtils.decodeResource(this.context, R.drawable.locked_device);
        holder.actionButton.setImageBitmap(bitmap);
      } else if (hasLoadedKeys != null && hasLoadedKeys) {
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.thumbnail.setImageResource(R.drawable.online_icon);
        holder.thumbnail.setTag(Boolean.parseBoolean("true"));
        holder.actionButton.setEnabled(true);
        Bitmap bitmap = BitmapUtils.decodeResource(this.context, R.drawable.unlocked_device);
        holder.actionButton.setImageBitmap(bitmap);
      } else {
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.thumbnail.setImageDrawable(null);
        holder.progressBar.setVisibility(View.GONE);
        holder.thumbnail.setTag(Boolean.parseBoolean("false"));
        holder.actionButton.setEnabled(false);
        Bitmap bitmap = BitmapUtils.decodeResource(this.context, R.drawable.locked_device);
        holder.actionButton.setImageBitmap(bitmap);
      }
    }

    Integer pos = position;
    // A selected row shows its progress bar in place of the thumbnail only while selecting;
    // otherwise the lock branch's state stands. Unselected rows always hide the bar.
    if (this.selectedPositions.contains(pos)) {
      if (this.selecting) {
        holder.thumbnail.setImageDrawable(null);
        holder.thumbnail.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
      }
    } else {
      holder.progressBar.setVisibility(View.GONE);
    }

    return convertView;
  }
}
