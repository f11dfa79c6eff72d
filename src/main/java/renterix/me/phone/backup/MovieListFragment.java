/*
 * Drives a paged keyword search shown in a ListView. A search-button click or the keyboard search
 * action (SearchSubmitListener) clears the adapter, opens a cancelable loading dialog and starts a
 * MovieLoadTask for the first page. Scrolling to the end then asks dataLoader for the next page
 * through LoadResultRunnable. The package-private fields are state that those helper classes read
 * and write directly. currentPage, pageCount and totalCount track paging, loading blocks
 * overlapping page requests, and loaded tells LoadCancelListener whether the first page has
 * arrived. The bind methods must run before any search, because the handlers use the bound views
 * without null checks.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;

import renterix.me.lib.async.ScraperManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.LoginInfo;
import renterix.me.lib.query.callback.SubtitleCallback;
import renterix.me.lib.task.SearchTask;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.adapter.MediaListAdapter2;
import renterix.me.phone.dialog.LoadingDialog2;
import renterix.me.phone.view.ListViewFooter;
import renterix.me.phone.R;

public class MovieListFragment extends BaseListController implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ImageCallback
{
    /**
     * This is the open loading dialog of the current search, or null. Whoever dismisses it also
     * sets it back to null.
     */
    Dialog progressDialog;
	private static final String TAG=MovieListFragment.class.getSimpleName();
	private Button searchButton;

	ListView listView;

	MediaListAdapter2 adapter;

	EditText searchEdit;

	String keyword;

	TextView emptyView;

	/**
	 * True while a page request is outstanding. onScrolled requests nothing more until a result
	 * callback clears it.
	 */
	boolean loading = false;

	/**
	 * Set false when a search starts and true by MovieLoadTask on its result. LoadCancelListener
	 * cancels loadTask only while it is false.
	 */
	boolean loaded = false;

	/**
	 * Filled from each result. Paging stops once currentPage equals pageCount.
	 */
	int currentPage, pageCount, totalCount;

	ListViewFooter footerView;

	SubtitleCallback dataLoader;

	SearchTask loadTask;

	public MovieListFragment(Activity activity, Handler uihandler)
	{
		super(activity, uihandler);
		dataLoader=ScraperManagerThread.getScraperManager(activity, this);
	}

	public void register()
	{
		if(dataLoader!=null)
		{
			dataLoader.setListener(this);
		}
	}

	public static void reset()
	{
	}

	public static void release()
	{
	}

	public void bindList(View v)
	{
		listView = (ListView) v;
        // The footer is added before setAdapter and removed once all items are listed. A new
        // search adds it back.
        footerView=new ListViewFooter(activity);
        listView.addFooterView(footerView);
		listView.setVerticalScrollBarEnabled(false);
		adapter = new MediaListAdapter2(activity, listView);
		listView.setAdapter(adapter);
		adapter.setImageLoader(dataLoader);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	public void bindEmptyView(View v)
	{
		emptyView = (TextView) v;
		// The empty view starts out visible.
		emptyView.setVisibility(View.VISIBLE);
	}


	public void bindSearch(View v, String search)
	{

		searchEdit = (EditText) v;
        searchEdit.setText(search);
        if(!TextUtils.isEmpty(search))
        {
            // Puts the cursor after any prefilled text.
            searchEdit.setSelection(search.length());
        }

		searchEdit.setOnEditorActionListener(new SearchSubmitListener(this));
	}

	public void bindButton(View v)
	{
		searchButton = (Button) v;
		searchButton.setOnClickListener(this);
	}

	/**
	 * Handles the first page only. Each call starts a MovieLoadTask on a new single-thread
	 * executor and keeps it in loadTask so LoadCancelListener can cancel it. Offline, it closes
	 * the dialog and clears loading itself, since no result callback will run.
	 */
	void search(String criteria)
	{
		if (ConnectionChecker.isConnected(activity))
		{
            loadTask=new MovieLoadTask(this,activity);
            loadTask.executeOnExecutor(Executors.newSingleThreadExecutor(),criteria);
		}
		else
		{
            if(progressDialog!=null)
            {
                progressDialog.dismiss();
                progressDialog=null;
            }
            loading=false;
            if (null == adapter.getItems()
                    || adapter.getItems().size() == 0)
            {
                emptyView.setText(R.string.search_net_err);
                emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                Toast.makeText(activity, activity.getString(R.string.search_net_err)
                        , Toast.LENGTH_SHORT).show();
            }
        }
	}

    final void setDismissListener()
    {
        if(progressDialog!=null)
        {
            progressDialog.setOnDismissListener(new LoadCancelListener(this));
        }
    }

    @Override
    public void onScrolled(int lastPosition)
    {
        // Requests more only when the last position equals the item count, pages remain and
        // nothing is pending. For example, with 20 items on page 1 of 3, reaching position 20
        // requests page 2.
        if (lastPosition == adapter.getCount() && currentPage != pageCount && !loading)
		{
			Logger.info(TAG,"page"+currentPage+"1"+
                    "isLoading"+loading);
			if (ConnectionChecker.isConnected(activity))
			{
				if (ConnectionChecker.isConnected(activity))
				{
					// Set before the request so further scroll events do not ask for the same page
					// again. LoadResultRunnable clears it.
					loading=true;
					// Uses the keyword saved when the search was submitted, not the current field
					// text.
					dataLoader.onSubtitleLoaded(new LoadResultRunnable(this),this.keyword,currentPage+1);
				}
				else
				{
					if(progressDialog!=null)
					{
						progressDialog.dismiss();
						progressDialog=null;
					}
					loading=false;
					if (null == adapter.getItems()
							|| adapter.getItems().size() == 0)
					{
						emptyView.setText(R.string.search_net_err);
						emptyView.setVisibility(View.VISIBLE);
					}
					else
					{
						Toast.makeText(activity, activity.getString(R.string.search_net_err)
								, Toast.LENGTH_SHORT).show();
					}
				}
			}
			else
			{
				Toast.makeText(activity, activity.getString(R.string.search_net_err)
						, Toast.LENGTH_SHORT).show();
			}
		}
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Clicking the already selected row clears the selection, and clicking any other row
		// selects that row instead.
		int selectedPos=adapter.getSelectedPosition();
		if(selectedPos==position)
		{
			adapter.clearSelection();
		}
		else
		{
			adapter.selectPosition(position);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.search_button_id: // search button
                // The dialog is cancelable, and dismissing it before the first result cancels the
                // task through LoadCancelListener.
                progressDialog=new LoadingDialog2(activity).showCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                setDismissListener();
				if(dataLoader!=null)
				{
					dataLoader.setListener(this);
				}
				keyword = searchEdit.getText().toString();
				emptyView.setText(null);
				emptyView.setVisibility(View.VISIBLE);
				adapter.clearItems();
				// The footer is missing after a complete earlier result. It is added back, and the
				// adapter is replaced and set again afterwards, because a footer added after
				// setAdapter is not shown on older Android versions.
				if(listView.getFooterViewsCount()==0)
				{
					listView.addFooterView(footerView);
					adapter = new MediaListAdapter2(activity, listView);
					listView.setAdapter(adapter);
					adapter.setImageLoader(dataLoader);
				}
                // Cleared before search so the new task can still be cancelled from the dialog.
                loaded=false;
				search(keyword);
				hideKeyboard(v);
				break;
		}
	}

	@Override
	public void handleError(Exception e)
	{
	}

	public void hideKeyboard(View v)
	{
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Stores the selected row, cast to LoginInfo, as the app session and sets RESULT_FIRST_USER.
	 * Nothing happens when there are no items or no selection (-1).
	 */
	public void openSelected()
	{
		if(adapter!=null)
		{
			if(adapter.getItems()!=null&&adapter.getItems().size()!=0)
			{
				int selectedPosition=adapter.getSelectedPosition();
				if(selectedPosition!=-1)
				{
					LoginInfo info=(LoginInfo) adapter.getItems().get(selectedPosition);
					SelveVelApp.getInstance().setSession(info);
					activity.setResult(Activity.RESULT_FIRST_USER);
				}
			}
		}
	}
}
