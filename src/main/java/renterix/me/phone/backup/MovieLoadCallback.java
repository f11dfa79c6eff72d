/*
 * Applies one page of movie results to a MovieList. It clears the owner's loading flags and
 * records the result's end and total for the next scroll. It then replaces or appends the adapter
 * items and decides whether the footer that triggers further paging stays attached.
 */
package renterix.me.phone.backup;

import jsonrpc.api.result.MovieResult;

import renterix.me.lib.query.callback.AsyncResult;

final class MovieLoadCallback extends AsyncResult<MovieResult> {

    final MovieList movieList;

    MovieLoadCallback(MovieList movieList) {
        super();
        this.movieList = movieList;

    }

    @Override
    public final void run() {
        // The flags are cleared first, so that even a null result lets a later request go through.
        movieList.loadingMore = false;
        movieList.loading = false;
        if (value != null) {
            movieList.playState = value.end;
            movieList.retryCount = value.total;
        }
        if (value != null && value.items != null && value.items.size() > 0) {
            // A start of 0 replaces the items, and any other start appends them.
            if (value.start == 0) {
                movieList.adapter.setItems(value.items, false);
            } else {
                movieList.adapter.addItems(value.items);
            }
            if (movieList.listView.getAdapter() == null) {
                // The footer is added before setAdapter, the order that older Android versions
                // require for a footer to appear.
                movieList.listView.addFooterView(movieList.footer);
                movieList.listView.setAdapter(movieList.adapter);
            } else {
                movieList.adapter.notifyDataSetChanged();
            }

            int index = value.start;
            // no more pages: everything loaded or the last page was short
            if (movieList.adapter.getItems().size() == movieList.retryCount
                    || movieList.playState - index < movieList.pageSize) {
                movieList.listView.removeFooterView(movieList.footer);
            }
            movieList.hideLoading();
        } else if (value != null && value.items != null && value.items.size() == 0) {
            // An empty page clears the whole list, while a null items list only leaves the flags
            // cleared.
            movieList.reset();
        }
    }

}
