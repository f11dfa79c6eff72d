/*
 * Starts a new first-page search on a MovieListFragment when the keyboard search action fires. It
 * repeats the steps of the fragment's search-button click, but reads the keyword from the edited
 * view and hides the keyboard for searchEdit.
 */
package renterix.me.phone.backup;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import renterix.me.phone.adapter.MediaListAdapter2;
import renterix.me.phone.dialog.LoadingDialog2;

final class SearchSubmitListener implements TextView.OnEditorActionListener
{
    final MovieListFragment fragment;

    SearchSubmitListener(MovieListFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public boolean onEditorAction(TextView pView, int pActionId,
                                  KeyEvent pEvent)
    {

        if (pActionId == EditorInfo.IME_ACTION_SEARCH)
        {
            fragment.keyword = pView.getText().toString();
            // Opens a cancelable dialog. Dismissing it before the first result cancels the task
            // through LoadCancelListener.
            fragment.progressDialog=new LoadingDialog2(fragment.activity).showCancelable(true);
            fragment.progressDialog.setCanceledOnTouchOutside(false);
            fragment.setDismissListener();
            if(fragment.dataLoader!=null)
            {
                fragment.dataLoader.setListener(fragment);
            }
            fragment.emptyView.setText(null);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.adapter.clearItems();
            // When the footer was removed after a complete result, it is added back before a new
            // adapter is set, because a footer added after setAdapter is not shown on older
            // Android versions.
            if(fragment.listView.getFooterViewsCount()==0)
            {

                fragment.listView.addFooterView(fragment.footerView);
                fragment.adapter = new MediaListAdapter2(fragment.activity, fragment.listView);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.adapter.setImageLoader(fragment.dataLoader);
            }
            // Cleared before search so the new task can still be cancelled from the dialog.
            fragment.loaded=false;
            fragment.search(fragment.keyword);
            fragment.hideKeyboard(fragment.searchEdit);
        }

        // Returns false even after starting a search, so the editor also runs its default handling
        // of the action.
        return false;
    }
}
