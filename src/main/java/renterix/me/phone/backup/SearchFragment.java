/*
 * Runs a live search whose result list is replaced for each query. Typing (SearchTextWatcher2),
 * the keyboard search action (SearchEditorListener) and a tapped suggestion all end in search.
 * search hides the list, shows progressLayout and asks dataLoader for results, which are delivered
 * to SearchResultRunnable. The package-private fields are shared with those helper classes.
 * searching tells the text watcher that a request is still pending. Tapping a movie or TV show
 * result stores it in SelveVelApp and opens MovieDetailActivity with a type code. The bind methods
 * must run before any typing, because the helpers use resultList, progressLayout and emptyView
 * without null checks.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.VideoModel;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.async.ScraperManagerThread;
import renterix.me.lib.model.SearchResult;
import renterix.me.lib.query.callback.SubtitleCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.MovieDetailActivity;
import renterix.me.phone.adapter.ItemRemoveListener;
import renterix.me.phone.adapter.StringListAdapter2;
import renterix.me.phone.adapter.VideoListAdapter;
import renterix.me.phone.R;

public class SearchFragment extends AbstractController implements View.OnClickListener,
        AdapterView.OnItemClickListener,ImageCallback,ItemRemoveListener
{

    public static final String TAG=SearchFragment.class.getSimpleName();

    ListView  resultList;
    VideoListAdapter adapter;

    EditText searchEdit;

    ImageView clearButton;

    LinearLayout progressLayout;

    /**
     * Holds the latest field text, written by the watcher and the editor listener.
     */
    String keyword;

    TextView emptyView;

    SubtitleCallback dataLoader;

    private StringListAdapter2 suggestAdapter;

    private final List<String> history=new ArrayList<>();

    private View footerView;

    /**
     * True from the start of search until SearchResultRunnable runs. The watcher uses it to
     * replace a loader that still has a request pending.
     */
    boolean searching=false;

    /**
     * Attached by bindSearchEdit, so every edit, including setText calls made in this class, runs
     * a search.
     */
    TextWatcher textWatcher=new SearchTextWatcher2(this);


    public SearchFragment(Activity activity,Handler uiHandler)
    {
        super(activity, uiHandler);
        dataLoader=ScraperManagerThread.getScraperManager(activity,this);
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

    public static void clear()
    {
    }

    public void bindList(View v)
    {
        resultList=(ListView) v;
        resultList.setVerticalScrollBarEnabled(false);
        resultList.setOnItemClickListener(this);

        adapter=new VideoListAdapter(activity);
        adapter.setListView(resultList);
        resultList.setAdapter(adapter);
        adapter.setImageLoader(dataLoader);

        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
    }

    public void bindEmptyView(View v)
    {
        emptyView=(TextView) v;
        // Stays hidden until a search returns nothing.
        emptyView.setVisibility(View.GONE);
    }

    public void bindProgressLayout(View v)
    {
        progressLayout=(LinearLayout)v;
    }

    public void bindClearButton(View v)
    {
        clearButton=(ImageView)v;
        clearButton.setOnClickListener(new ClearTextListener2(this));
    }

    public void bindSearchEdit(View v)
    {
        searchEdit=(EditText) v;
        searchEdit.setHint(R.string.search_key_hint);
        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
        searchEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Needs network and non-empty text. Empty text shows toast search_key_erro; no network shows
     * ok. While searching, the progress view replaces the list until SearchResultRunnable
     * shows it again.
     */
    public void search(String criteria)
    {
        if(ConnectionChecker.isConnected(activity)&&!TextUtils.isEmpty(criteria))
        {
            // Set before the request so the watcher knows it is pending. SearchResultRunnable
            // clears it.
            searching=true;
            if(progressLayout.getVisibility()!= View.VISIBLE)
            {
                progressLayout.setVisibility(View.VISIBLE);
            }
            if(resultList.getVisibility()!= View.GONE)
            {
                resultList.setVisibility(View.GONE);
            }
            // Each query gets its own SearchResultRunnable to receive the results.
            dataLoader.onSubtitlesLoaded(new SearchResultRunnable(this),criteria);
        }
        else
        {
            if(TextUtils.isEmpty(criteria))
            {
                Toast.makeText(activity,R.string.search_key_erro,Toast.LENGTH_SHORT).show();
            }
            else
            {
                ConnectionChecker.showMessage(activity, R.string.ok);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The row view's id picks the branch, and rows with any other id do nothing.
        int parentId=view.getId();
        if(parentId==R.id.search_history_ll_id) // suggestion list
        {
            // Filling the field also runs the text watcher, which searches for the same text
            // before the search call below.
            String query=(String)suggestAdapter.getItems().get(position);
            searchEdit.setText(query);
            searchEdit.setSelection(query.length());
            hideKeyboard(searchEdit);
            search(query);
        }
        else if(parentId==R.id.selvevel_listitem_video_ll_id) // search result list
        {
            SearchResult result=(SearchResult) adapter.getItems().get(position);
            String type=result.type;
            // The item itself is handed over through SelveVelApp, and the intent carries only the
            // type code: 0 for movie, 2 for tvshow.
            if("movie".equals(type))
            {
                SelveVelApp.getInstance().setMovieDetail(result.movie);
                Intent intent = new Intent(activity,MovieDetailActivity.class);
                intent.putExtra("type.extra",0);
                activity.startActivity(intent);
            }
            else if("tvshow".equals(type))
            {
                SelveVelApp.getInstance().setTvShowDetail(result.tvShow);
                Intent intent = new Intent(activity,MovieDetailActivity.class);
                intent.putExtra("type.extra",2);
                activity.startActivity(intent);
            }
            else if("privideo".equals(type))
            {
                VideoModel.PrivVideo video=result.privVideo;
            }
        }

    }

    @Override
    public void onClick(View v)
    {
        int id=v.getId();

        switch (id)
        {
            default:
                break;
        }
    }

    @Override
    public void handleError(Exception e)
    {
    }

    @Override
    public void onItemRemove(String item)
    {
        // With searching true, the setText below makes the watcher swap in a new loader and search
        // for item. The adapter and footer are then detached until SearchResultRunnable sets the
        // adapter again, and searching is cleared.
        searching=true;
        searchEdit.setText(item);
        searchEdit.setSelection(item.length());
        if(resultList.getFooterViewsCount()>0)
        {
            resultList.removeFooterView(footerView);
        }
        resultList.setAdapter(null);
        searching=false;
    }

    public void hideKeyboard(View v)
    {
        InputMethodManager imm=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }
}
