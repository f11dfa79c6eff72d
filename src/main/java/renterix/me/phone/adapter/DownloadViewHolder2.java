/*
 * Holds the widgets of one download row, looked up once from download_list_item and kept as the
 * row's tag, plus the adapter that created it.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DownloadViewHolder2
{

	TextView nameText;
	TextView percentText;
	TextView timeText;
	TextView sizeText;
	TextView speedText;
	ImageView typeIcon;  // 图标
	ImageView actionIcon;
	ProgressBar progressBar;
	final DownloadListAdapter owner;
	
	DownloadViewHolder2(DownloadListAdapter owner)
	{
		this.owner = owner;
	}
	
}
