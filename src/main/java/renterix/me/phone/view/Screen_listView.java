/*
 * A panel inflated from cell_screen that shows a type list and a sort list built from row maps,
 * plus a search field and reset and confirm controls. Callers must call setScreenList,
 * setSortOptions and setScreeenListViewListener before resetChoices runs, because it reads both
 * lists, both adapters and the callback. Rows are edited in place under the keys "type" and
 * "choose", and then the matching adapter is told to redraw. The item, click, text and touch
 * listeners are separate classes that receive this view.
 */
package renterix.me.phone.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import renterix.me.lib.util.AppState;
import renterix.me.lib.view.NoScrollListView;
import renterix.me.phone.R;
import renterix.me.phone.adapter.ChoiceListAdapter;
import renterix.me.phone.adapter.TypeListAdapter;
import renterix.me.phone.backup.PlayerViewCallback;

public class Screen_listView extends LinearLayout {

	PlayerViewCallback screenListener;
	private TypeListAdapter typeAdapter;
	ChoiceListAdapter sortAdapter;
	List<Map<String, Object>> typeList;
	List<Map<String, Object>> sortList;
    private NoScrollListView typeListView;    
    private NoScrollListView sortListView;
    private LinearLayout hiddenLayout;
    Button confirmButton;
    EditText searchEdit;
    private TextView resetText;    
    private TextView confirmText;
    LinearLayout contentLayout;//touch执行焦点清除退出操作
    private Activity activity;
    
	/**
	 * The Activity is kept for creating the adapters, for the saved-state lookups and for the
	 * input method lookup in hideKeyboard.
	 */
	public Screen_listView(Activity activity) {
        super(activity, null);
        
        this.activity = activity;
        LayoutInflater.from(activity)
            .inflate(R.layout.cell_screen, this, true);
        contentLayout = (LinearLayout) findViewById(R.id.screen_contentlayout);
        contentLayout.setOnTouchListener(new SearchFocusTouchListener(this));
        hiddenLayout =  (LinearLayout) findViewById(R.id.cell_question_layout);
        // The question layout starts hidden.
        hiddenLayout.setVisibility(View.GONE);
        
        resetText = (TextView) findViewById(R.id.reset_text);
        resetText.setOnClickListener(new ClearClickListener(this));
        confirmText = (TextView) findViewById(R.id.confirm_text);
        confirmText.setOnClickListener(new ClearClickListener(this));
        searchEdit = (EditText) findViewById(R.id.search_tag);         
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        confirmButton = (Button) findViewById(R.id.confirm_Button);
        confirmButton.setOnClickListener(new ClearClickListener(this));
        //类型选择listview
        typeListView = (NoScrollListView) findViewById(R.id.selection_listView);
        //排序选择的listView
        sortListView = (NoScrollListView) findViewById(R.id.sortSelection_listView);        
    }
	
	/*
	 * 重置所有选择项目
	 */
	public final void resetChoices(){
		// Every type row is set back to the "all" label.
		for (int i = 0; i < typeList.size(); i++) {
			typeList.get(i).put("type", getResources().getString(R.string.selection_all));
		}
		typeAdapter.notifyDataSetChanged();
		
		// The first sort row gets a choose of 0 and every other row gets -1, so after a reset only
		// row 0 holds a non-negative value.
		for (int i = 0; i < sortList.size(); i++) {
			if (i == 0)
				sortList.get(i).put("choose", 0);
			else
				sortList.get(i).put("choose", -1);
		}
		sortAdapter.notifyDataSetChanged();
		
		// The callback runs last, after both lists have been redrawn.
		screenListener.onHide();
	}
    
	/**
     * 设置选择筛选项
     * @param position position of selection
     * @param type selection type
     */
    public void setType(int position , String type) {
    	// position must be a valid index into the list passed to setScreenList.
    	typeList.get(position).put("type", type);
    	typeAdapter.notifyDataSetChanged();
    }
    /*
     * 设置排序选项
     */
    public final void setSortOptions(List<Map<String, Object>> sortData, String typeData){
        // index picks the sort row and order is the value stored under "choose". For "movie" they
        // come from the extras and for "tvshow" from the saved state. Bundle.getInt returns 0 for
        // a missing key, so a bundle without "sort" selects row 0. Example: extras with sort 2 and
        // order 1 set row 2's choose to 1.
        int index = 0;
        int order = 0;
    	sortList = sortData;
    	sortAdapter = new ChoiceListAdapter(activity);
        sortAdapter.setItems(sortList, false);
        sortListView.setAdapter(sortAdapter);
        sortListView.setOnItemClickListener(new ChooseItemClickListener(this));
        
        if ("movie".equals(typeData)) {
            Bundle extras = AppState.getInstance().getExtras();
        	if(extras == null){
        		index = 0;
        		order = 0;
        	}else {
                index = extras.getInt("sort");
                order = extras.getInt("order");
			}
        	
        }else if ("tvshow".equals(typeData)) {
            Bundle extras = AppState.getInstance().getSavedState();
        	if(extras == null){
        		index = 0;
        		order = 0;
        	}else {
                index = extras.getInt("sort");
                order = extras.getInt("order");
			}
		}else {
			index = -1;
			order = 0;
		}
		// The fallback -1 maps to row 0. Only the chosen row is written; other rows keep the
		// choose values sortData already had.
		if (index == -1)
			index = 0;
		sortList.get(index).put("choose", order);
    }
    
    /*
     * 设置筛选列表
     */
    public void setScreenList(List<Map<String, Object>> datas) {
    	// This view stores the caller's list itself, so setType and resetChoices change the
    	// caller's maps.
    	typeList = datas;
        typeAdapter = new TypeListAdapter(activity);
        typeAdapter.setItems(typeList, false);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new ItemSelectListener(this));
    }
    
    public void setScreeenListViewListener(PlayerViewCallback callback) {
    	 screenListener = callback;
	}
    /*
     * 隐藏键盘
     */
    public final void hideKeyboard(){
    	InputMethodManager imm = (InputMethodManager) activity
    			.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// The search field's window token is used to close the keyboard. Focus then moves to
    	// contentLayout so the field loses focus.
    	imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    	contentLayout.requestFocus();
    }
}
