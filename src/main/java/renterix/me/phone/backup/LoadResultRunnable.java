/*
 * Applies one further page of search results to a MovieListFragment. It copies the paging
 * counters, appends the items to the adapter, and updates the footer, empty text, dialog and
 * loading flag to match. onScrolled sets loading and hands a new instance to the loader with the
 * next page number, so this run is what allows the following page to be requested.
 */
package renterix.me.phone.backup;

import android.view.View;
import android.widget.Toast;

import renterix.me.lib.model.SearchResult;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.phone.R;

/**
 * Handler for the pages onScrolled requests after the first. It follows MovieLoadTask.onSearchResult
 * but leaves loaded unchanged.
 */
final class LoadResultRunnable extends AsyncResult<SearchResult>
{
    final MovieListFragment fragment;

    LoadResultRunnable(MovieListFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void run()
    {
        // value is the page delivered to this callback, and null is treated as a failed request.
        SearchResult result=value;
        if (null != result)
        {
            fragment.currentPage = result.currentPage;
            fragment.pageCount = result.pageCount;
            fragment.totalCount = result.totalCount;
            if (null != result.items&&result.items.size()!=0)
            {
                fragment.adapter.addItems(result.items);
                // The footer goes once every item is listed. For example, totalCount 45 with 45
                // items in the adapter removes it, so the list stops looking as if it can load
                // more.
                if(fragment.totalCount== fragment.adapter.getCount())
                {
                    fragment.listView.removeFooterView(fragment.footerView);
                }
                fragment.emptyView.setVisibility(View.GONE);
            }
            else
            {
                // An empty page shows the empty text even when earlier pages are already listed.
                fragment.emptyView.setText(R.string.search_empty);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // A null result while connected is reported as no results. When offline, an empty list
            // shows the network text in place, while a filled list keeps its items and gets a
            // toast.
            if (ConnectionChecker.isConnected(fragment.activity))
            {
                fragment.emptyView.setText(R.string.search_empty);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                if (null == fragment.adapter.getItems()
                        || fragment.adapter.getItems().size() == 0)
                {
                    fragment.emptyView.setText(R.string.search_net_err);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                else
                {
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.search_net_err)
                            , Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Closes any loading dialog still open and drops the reference, so no later callback
        // dismisses it again.
        if(fragment.progressDialog!=null)
        {
            fragment.progressDialog.dismiss();
            fragment.progressDialog=null;
        }
        // Cleared on every outcome. Without it, onScrolled would never request another page.
        fragment.loading=false;
    }
}
