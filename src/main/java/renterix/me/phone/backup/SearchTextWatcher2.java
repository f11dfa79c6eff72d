/*
 * Searches on every change to a SearchFragment's field. Non-empty text shows the clear button and
 * calls search, while empty text hides the list, progress view and clear button. If a search is
 * still pending, the old loader's listener is set to null, ScraperManagerThread is shut down, and
 * a new loader is attached before the next search starts.
 */
package renterix.me.phone.backup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import renterix.me.lib.async.ScraperManagerThread;

final class SearchTextWatcher2 implements TextWatcher
{
    final SearchFragment fragment;
    SearchTextWatcher2(SearchFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        fragment.keyword = s.toString();
        // The empty text is hidden on each change, and only SearchResultRunnable shows it again.
        fragment.emptyView.setVisibility(View.GONE);
        if(fragment.keyword!=null&&fragment.keyword.length()>0)
        {
            if(fragment.clearButton!=null)
            {
                fragment.clearButton.setVisibility(View.VISIBLE);
            }
            if(fragment.searching)
            {
                // drop the running search and start over with a fresh loader
                fragment.dataLoader.setListener(null);
                ScraperManagerThread.shutdown();
                // The replacement is stored in the fragment, so search and every later handler use
                // it.
                fragment.dataLoader = ScraperManagerThread.getScraperManager(fragment.activity, fragment);
                fragment.dataLoader.setListener(fragment);

            }
            fragment.search(fragment.keyword);
        }
        else
        {
            // Empty text starts no search. A request already pending keeps running, and its
            // SearchResultRunnable shows the list again.
            if(fragment.resultList.getVisibility()!= View.GONE)
            {
                fragment.resultList.setVisibility(View.GONE);
            }
            if(fragment.progressLayout.getVisibility()!= View.GONE)
            {
                fragment.progressLayout.setVisibility(View.GONE);
            }
            if(fragment.clearButton!=null)
            {
                fragment.clearButton.setVisibility(View.GONE);
            }
        }
    }
}
