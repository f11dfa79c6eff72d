/*
 * Caches one server file row's title, size, type icon and download button views in the row's tag
 * for reuse by getView.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.phone.view.FoldingLineTextView;

public final class ServerFileHolder {
	
	final ServerFileAdapter adapter;
	
	public ServerFileHolder(ServerFileAdapter adapter) {
		this.adapter = adapter;
	}

	public FoldingLineTextView titleView;
	public TextView sizeView;
	public ImageView typeIcon;
	public ImageView actionButton;
}
