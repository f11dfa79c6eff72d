/*
 * Shows the results of one SearchFragment query. It reattaches the adapter, replaces its items
 * with value and clears searching. It then hides the progress view and shows the list, adding the
 * empty text when nothing came back.
 */
package renterix.me.phone.backup;

import android.view.View;

import java.util.List;

import renterix.me.lib.model.SearchResult;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class SearchResultRunnable extends AsyncResult<List<SearchResult>>
{
    final SearchFragment fragment;
    SearchResultRunnable(SearchFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void run()
    {
        // The adapter is set again because onItemRemove may have detached it.
        fragment.resultList.setAdapter(fragment.adapter);
        fragment.adapter.setItems(value, true);
        fragment.searching=false;
        if(fragment.progressLayout.getVisibility()!= View.GONE)
        {
            fragment.progressLayout.setVisibility(View.GONE);
        }
        if(fragment.resultList.getVisibility()!= View.VISIBLE)
        {
            fragment.resultList.setVisibility(View.VISIBLE);
        }
        if(null==value||value.size()==0)
        {
            // A null or empty result also shows the empty text.
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setText(R.string.search_selvevel_empty);
        }
    }
}
