/*
 * Caches the poster, menu button and folding title views of one movie row, tied to its
 * MovieListAdapter.
 */
package renterix.me.phone.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

import renterix.me.phone.view.FoldingLineTextView;

final class MovieViewHolder {
	
	final MovieListAdapter adapter;
	
	ImageView posterView;
	ImageButton menuButton;
	FoldingLineTextView titleView;
	
	MovieViewHolder(MovieListAdapter adapter) {
		this.adapter = adapter;
	}
}
