/*
 * Lists NetworkItem entries, each row showing a title, a selection checkbox and an address line
 * whose text depends on the item's protocol. Rows are recycled through NetworkHolder tags. The
 * check state comes from the inherited selectedItems map keyed by position, and the checkbox is
 * visible only while selectionMode is on.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.R;

/**
 * 网络共享文件系统列表里的listAdapter
 */
public class NetworkAdapter extends SelectionAdapter<NetworkItem> {

    public static final String TAG = NetworkAdapter.class.getSimpleName();

    private BaseCallback loader;
    private ListView listView;
    /**
     * Taken from f_2.a() once per adapter, next to a d_2 built with RGB_565.
     */
    private f_2 imageLoader = f_2.a();
    private d_2 displayOptions = new e_2().e().a(true)
        .f().d().a(Bitmap.Config.RGB_565).g();

    public NetworkAdapter(Context context) {
        super(context);
    }

    public final void setLoader(BaseCallback loader) {
        this.loader = loader;
    }
    
    public final void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NetworkHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_network_source, null);
            holder = new NetworkHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.network_name);
            holder.extraView = (TextView) convertView.findViewById(R.id.extra);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            // Hidden once at inflation; nothing later in getView shows it, so it stays hidden for
            // every row.
            holder.extraView.setVisibility(View.GONE);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.network_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (NetworkHolder) convertView.getTag();
        }

        final NetworkItem source = items.get(position);
        holder.nameView.setText(source.getTitle());
        String url = source.getLocalPath();
        String ip=source.getUrl();
        holder.icon.setImageBitmap(null);
        // The icon is blanked and tagged with the local path, so a lookup by that path finds this
        // row's icon.
        holder.icon.setTag(url);
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // containsKey is checked first, so a position with no entry shows unchecked instead of
        // unboxing a missing value.
        holder.checkBox.setChecked(selectedItems.containsKey(position) && selectedItems.get(position));
        
        String protocol=source.getProtocol();
        if ("ftp".equals(protocol)) {
        	Uri uri=Uri.parse(url);
        	String address=uri.getHost();
        	holder.addressView.setText("ftp://"+address+ip);
            holder.addressView.setVisibility(View.VISIBLE);
		}else if ("smb".equals(protocol)) {
			Uri uri=Uri.parse(url);
	    	String address=uri.getHost();
        	holder.addressView.setText("smb://"+address+ip);
            holder.addressView.setVisibility(View.VISIBLE);
		}else if ("Other".equals(protocol)) {
			holder.addressView.setVisibility(View.GONE);
		}else if ("upnp".equals(protocol)) {
			holder.addressView.setVisibility(View.VISIBLE);
			holder.addressView.setText(url);
		}else if ("SelveVel".equals(protocol)) {
			holder.addressView.setVisibility(View.VISIBLE);
			holder.addressView.setText(ip);
		}
        // A protocol that matches no branch, null included, leaves addressView with the text and
        // visibility from the item the recycled row showed before.
        return convertView;
    }

}
