/*
 * A panel inflated from cell_screentypelist with a title, a back image and a list of option rows
 * shown through a ChooseListAdapter. setTitle records which entry this panel serves, and
 * setListItem hands the option rows to the adapter.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import renterix.me.phone.R;
import renterix.me.phone.adapter.ChooseListAdapter;
import renterix.me.phone.backup.PlayerViewCallback;

public class Screentypelist extends LinearLayout {
	
	PlayerViewCallback screenListener;
	List<Map<String, Object>> listItems;
	private TextView titleText;
    private ImageView backButton;    
    private ListView listView;
    ChooseListAdapter listAdapter;
    /**
     * Holds the index given to setTitle; nothing else here changes it.
     */
    int selectedPosition;
    
	public Screentypelist(Context context) {
        super(context);
        LayoutInflater.from(context)
            .inflate(R.layout.cell_screentypelist, this, true);
        
        titleText = (TextView) findViewById(R.id.title_cell_text);
        // The title stays empty until setTitle is called.
        titleText.setText(null);
        backButton = (ImageView) findViewById(R.id.back_cell_button);
        backButton.setOnClickListener(new CloseClickListener(this));
        
        listItems = null;
        listView = (ListView) findViewById(R.id.screenSelection_listView);
		// The adapter is attached before any data arrives, and setListItem fills it later.
		listAdapter = new ChooseListAdapter(context);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new TypeItemClickListener(this));
    }
	
	public void setTitle(int position, String titleString, String backString){
		titleText.setText(titleString);
		selectedPosition = position;
	}

	public void setListItem(List<Map<String, Object>> datas) {
		listItems= datas;
		listAdapter.setItems(listItems, true);
	}
	
	public void setScreeenListViewListener(PlayerViewCallback callback) {
    	 screenListener = callback;
	}
}
