/*
 * Clicking the clear button empties the search field of the given SearchFragment, and does nothing
 * while that field is still unbound.
 */
package renterix.me.phone.backup;

import android.view.View;

final class ClearTextListener2 implements View.OnClickListener
{
    final SearchFragment fragment;
    ClearTextListener2(SearchFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        if(fragment.searchEdit!=null)
        {
            fragment.searchEdit.setText("");
        }
    }
}
