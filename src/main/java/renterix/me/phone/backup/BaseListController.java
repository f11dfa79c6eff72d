/*
 * Turns the platform scroll callback into one number: every onScroll becomes an onScrolled call
 * with the index of the last visible row, and scroll-state changes are ignored. progressBar,
 * loadingMore, nextOffset and totalSize are only kept here, for subclasses and their load
 * callbacks to set and read.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Base for controllers of a paged list: it scrolls the list, tells onScrolled the position of the
 * last visible row, and keeps the paging state that the load callbacks update.
 */
public abstract class BaseListController extends AbstractController implements AbsListView.OnScrollListener {

    protected LinearLayout progressBar;
    /**
     * True while a further page (not the first) is being fetched.
     */
    protected boolean loadingMore;
    /**
     * Both start at 0; only subclasses change them.
     */
    protected int nextOffset, totalSize;

    public BaseListController(Activity activity, Handler handler) {
        super(activity, handler);
    }

    /**
     * Called as the list scrolls, with the position of the last visible row (a footer counts).
     */
    public abstract void onScrolled(int position);

    public void showProgress() {
        // Does nothing until a subclass has assigned progressBar.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With firstVisibleItem 10 and 5 visible rows this passes 14; with no visible rows it
        // passes firstVisibleItem - 1, for example -1 on an empty list.
        onScrolled(firstVisibleItem + visibleItemCount - 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
