/*
 * Loads the first page of a MovieListFragment search through SearchTask and applies the result to
 * the fragment's list, paging counters and empty text. onPostExecute forwards its result to
 * onSearchResult. On every outcome, onSearchResult marks the search loaded, closes the loading
 * dialog and clears the loading flag.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import renterix.me.lib.model.SearchResult;
import renterix.me.lib.task.SearchTask;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.phone.R;

final class MovieLoadTask extends SearchTask
{
    final MovieListFragment fragment;
    MovieLoadTask(MovieListFragment fragment,Activity activity)
    {
        super(activity);
        this.fragment=fragment;
    }

    @Override
    protected void onPostExecute(Object o)
    {
        // The cast expects the background work to yield a SearchResult or null.
        onSearchResult((SearchResult) o);
    }

    @Override
    protected void onSearchResult(SearchResult result)
    {
        // Set first so the dismissal below does not make LoadCancelListener cancel this task.
        fragment.loaded = true;
        if (null != result)
        {
            fragment.currentPage = result.currentPage;
            fragment.pageCount = result.pageCount;
            fragment.totalCount = result.totalCount;
            if (null != result.items&&result.items.size()!=0)
            {
                fragment.adapter.addItems(result.items);
                // When the first page already holds everything, the footer goes at once. For
                // example, totalCount 8 with 8 items returned removes it.
                if(fragment.totalCount== fragment.adapter.getCount())
                {
                    fragment.listView.removeFooterView(fragment.footerView);
                }
                fragment.emptyView.setVisibility(View.GONE);
            }
            else
            {
                fragment.emptyView.setText(R.string.search_empty);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // A null result while connected counts as no results. Offline, an empty list shows the
            // network text, while a filled list keeps its items and gets a toast.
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

        if(fragment.progressDialog!=null)
        {
            fragment.progressDialog.dismiss();
            fragment.progressDialog=null;
        }
        // Clearing this lets onScrolled request page two.
        fragment.loading=false;
    }
}
