/*
 * A panel built from picture_type_listview with a list of type entries and three grids of strings.
 * The grids get their lists from the PlaybackControl's getAudioTracks, getSubtitles and
 * getChapters once, in the constructor. setTypeList builds the entries (keys "name", "choose",
 * "total"), marks the one at index status as chosen and wires the three buttons. refreshSelection
 * and the three totals setters then update those entries in place and notify the adapter. The
 * refresh methods are synchronized on this view.
 */
package renterix.me.phone.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renterix.me.lib.util.AppState;
import renterix.me.lib.view.NoScrollListView;
import renterix.me.phone.R;
import renterix.me.phone.adapter.CategoryAdapter;
import renterix.me.phone.backup.PlaybackControl;

public class PictureTypeListView extends LinearLayout
{
    LinearLayout topLayout;
    LinearLayout gridContainer;
    /**
     * Read in the constructor to fetch the grid lists; replacing it later does not change the
     * lists the grids already hold.
     */
    PlaybackControl screenListener;
    /**
     * Null until setTypeList runs.
     */
    List<Map<String, Object>> typeItems;
    CategoryAdapter typeAdapter; 
    private NoScrollListView typeListView;
    private TextView allPictureButton;
    private TextView lastPictureButton;

    private TextView lastBackupButton;
    private NoScrollGrideView firstGrid;
    private ArrayAdapter<String> firstAdapter;
    /**
     * The ArrayAdapter wraps this list object, so changes made to it show up after
     * refreshFirstGrid.
     */
    private List<String> firstItems;
    private NoScrollGrideView secondGrid;
    private ArrayAdapter<String> secondAdapter;
    private List<String> secondItems;
    private NoScrollGrideView thirdGrid;
    private ArrayAdapter<String> thirdAdapter;
    private List<String> thirdItems;

    /**
     * Index of the chosen type entry, 0 by default.
     */
    private int status = 0;
    private Activity activity;

    public PictureTypeListView(Activity activity, PlaybackControl screenListener)
    {
        super(activity, null);
        this.activity = activity;
        this.screenListener = screenListener;
        // Attached to this view, so the findViewById calls below resolve the layout's children.
        LayoutInflater.from(activity).inflate(R.layout.picture_type_listview, this, true);

        topLayout = (LinearLayout) this.findViewById(R.id.picture_top_layout);
        topLayout.setOnTouchListener(new TypeListTouchListener(this));

        typeListView = (NoScrollListView) this.findViewById(R.id.filmdetailplayback_typelist);

        gridContainer = (LinearLayout) this.findViewById(R.id.type_grid_scroll_container);

        firstGrid = (NoScrollGrideView) this.findViewById(R.id.first_grid);
        firstItems = this.screenListener.getAudioTracks();
        firstAdapter = new ArrayAdapter<String>(this.activity, R.layout.gridlayout_moreplayback, R.id.title_gridmoreplayback, firstItems);
        firstGrid.setAdapter(firstAdapter);

        secondGrid = (NoScrollGrideView)this.findViewById(R.id.second_grid);
        secondItems = this.screenListener.getSubtitles();
        secondAdapter = new ArrayAdapter<String>(this.activity, R.layout.gridlayout_moreplayback, R.id.title_gridmoreplayback, secondItems);
        secondGrid.setAdapter(secondAdapter);
        
        thirdGrid = (NoScrollGrideView)this.findViewById(R.id.third_grid);
        thirdItems = this.screenListener.getChapters();
        thirdAdapter = new ArrayAdapter<String>(this.activity, R.layout.gridlayout_moreplayback, R.id.title_gridmoreplayback, thirdItems);
        thirdGrid.setAdapter(thirdAdapter);
    }

    /**
     * Builds a fresh list on each call. Example: titles {"A","B","C"} with status 1 give choose
     * false, true, false, and every total starts at 0.
     */
    public void setTypeList(String[] itemTitles)
    {
        typeItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < itemTitles.length; ++i)
        {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name", itemTitles[i]);
            if (status == i)
            {
                item.put("choose", true);
            }
            else
            {
                item.put("choose", false);
            }
            item.put("total", 0);
            typeItems.add(item);
        }

        // A new adapter and item listener replace any earlier ones on each call.
        typeAdapter = new CategoryAdapter(this.activity);
        typeAdapter.setItems(typeItems, false);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new TypeItemClickListener2(this));

        // The buttons get their listeners only here, so they do nothing until setTypeList has run.
        allPictureButton = (TextView) findViewById(R.id.all_picture_button);
        allPictureButton.setOnClickListener(new TimeChooseClickListener(this));
        lastPictureButton = (TextView) findViewById(R.id.last_picture_button);
        lastPictureButton.setOnClickListener(new LocationClickListener(this));

        lastBackupButton  = (TextView) findViewById(R.id.last_backup_button);
        lastBackupButton.setOnClickListener(new DeviceClickListener(this));
    }

    public final synchronized void refreshFirstGrid()
    {
        firstAdapter.notifyDataSetChanged();
    }
    
    public final synchronized void refreshSecondGrid()
    {
        secondAdapter.notifyDataSetChanged();
    }
    
    public final synchronized void refreshThirdGrid()
    {
        thirdAdapter.notifyDataSetChanged();
    }
    
    public final synchronized void refreshSelection()
    {
    	// The status comes from AppState, not from setStatus. typeItems must hold at least three
    	// entries, so setTypeList must have run first. Entries past index 2 keep their old choose
    	// value.
    	status = AppState.getInstance().getCount();
        for (int i = 0; i < 3; ++i)
        {
            Map<String, Object> item = typeItems.get(i);
            if (status == i)
            {
                item.put("choose", true);
            }
            else
            {
                item.put("choose", false);
            }
        }
        if (typeAdapter != null)
        {
            typeAdapter.notifyDataSetChanged();
        }
        
    }

    public void setScreeenListViewListener(PlaybackControl listener)
    {
        screenListener = listener;
    }

    /**
     * Affects only the next setTypeList; it does not touch existing entries, and refreshSelection
     * overwrites it.
     */
    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * Does nothing before setTypeList. Indices 0, 1 and 2 are fixed, so the list needs at least
     * one, two or three entries for the three setters.
     */
    public void setAllPictureTotals(int total)
    {
        if (typeItems != null)
        {
            Map<String, Object> item = typeItems.get(0);
            item.put("total", total);
            typeAdapter.notifyDataSetChanged();
        }
    }

    public void setLastPictureTotals(int total)
    {
        if (typeItems != null)
        {
            Map<String, Object> item = typeItems.get(1);
            item.put("total", total);
            typeAdapter.notifyDataSetChanged();
        }
    }

    public void setLastBackupPictureTotals(int total)
    {
        if (typeItems != null)
        {
            Map<String, Object> item = typeItems.get(2);
            item.put("total", total);
            typeAdapter.notifyDataSetChanged();
        }
    }
}
