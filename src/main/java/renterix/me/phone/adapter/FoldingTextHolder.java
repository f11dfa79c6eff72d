/*
 * Holds the two views of a DetailAdapter row, so they are looked up once per inflated row,
 * together with the adapter that owns the row.
 */
package renterix.me.phone.adapter;

import android.widget.TextView;

import renterix.me.phone.view.FoldingLineTextView;

/**
 * Caches the folding title and the text of one DetailAdapter row.
 */
final class FoldingTextHolder {
	final DetailAdapter adapter;
	FoldingLineTextView foldingText;
	TextView text;

	FoldingTextHolder(DetailAdapter adapter) {
		this.adapter = adapter;
	}
}
