/*
 * Opens ManagerSourcesActivity for one server row, passing that row's Subtitle as the serializable
 * "server" extra, but only after the network check passes. When offline, it shows a toast instead.
 * The position is fixed when the row is bound while items is read at click time, so the list must
 * still hold that position when the click happens.
 */
package renterix.me.phone.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.phone.R;
import renterix.me.phone.activity.ManagerSourcesActivity;

final class ServerItemClickListener implements View.OnClickListener {

  final ServerListAdapter adapter;

  final int position;

  ServerItemClickListener(ServerListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    try {
      ConnectionChecker.checkNetwork(adapter.context);
      
      Intent intent = new Intent(adapter.context, ManagerSourcesActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("server", this.adapter.items.get(this.position));
      intent.putExtras(bundle);
      this.adapter.context.startActivity(intent);

    } catch (NetworkUnavailableException ex) {
      Toast.makeText(adapter.context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
    }
  }

}
