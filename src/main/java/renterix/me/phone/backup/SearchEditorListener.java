/*
 * Handles the keyboard search action on a SearchFragment's field. It stores the text as the
 * keyword, hides the empty text and calls search, returning true. Any other action returns false
 * and is left to the editor's default handling.
 */
package renterix.me.phone.backup;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorListener implements TextView.OnEditorActionListener
{
    final SearchFragment fragment;
    SearchEditorListener(SearchFragment fragment)
    {
        this.fragment=fragment;
    }


    @Override
    public boolean onEditorAction(TextView pView, int pActionId,
                                  KeyEvent pEvent)
    {
        boolean handled=false;
        if(pActionId== EditorInfo.IME_ACTION_SEARCH)
        {
            fragment.keyword = pView.getText().toString();
            fragment.emptyView.setVisibility(View.GONE);
            fragment.search(fragment.keyword);
            handled=true;
        }
        return handled;
    }
}
