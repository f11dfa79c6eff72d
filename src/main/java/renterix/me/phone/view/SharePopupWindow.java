/*
 * A popup that lists the apps able to handle an ACTION_SEND of an image, queried once through the
 * PackageManager in the constructor. showAtAnchor rebuilds the adapter and sizes the window to the
 * widest item and the total height, capped at four fifths of the screen. It then places the window
 * at the bottom right. Picking a row dismisses the popup and passes that app's ResolveInfo to the
 * callback.
 */
package renterix.me.phone.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import renterix.me.lib.util.ScreenUtils;
import renterix.me.phone.R;
import renterix.me.phone.adapter.AppListAdapter;

public class SharePopupWindow extends PopupWindow implements
        AdapterView.OnItemClickListener {
    private Activity activity;
    private AppListAdapter shareAdapter;
    private AppSelectListener shareTargetListener;
    private ListView shareListView;
    private List<ResolveInfo> shareTargets;
    private PackageManager packageManager;
    

    public SharePopupWindow(Activity activity,
            AppSelectListener callback) {
        
        super(activity);
        this.activity = activity;
        this.shareTargetListener = callback;
        LayoutInflater layoutInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = layoutInflater
                .inflate(R.layout.sharepopupwindow, null);
        setContentView(conentView);
        
        // Reads the theme's action bar height in pixels, defaulting to 0 if the attribute is
        // absent. The TypedArray is recycled once the value is read.
        TypedArray actionbarSizeTypedArray = activity.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        shareListView = (ListView) conentView.findViewById(R.id.sharelistview);
        shareListView.setOnItemClickListener(this);
        this.actionBarSize = (int) actionbarSizeTypedArray.getDimension(0,0);

        actionbarSizeTypedArray.recycle();
        
        setFocusable(true);
        // A background drawable is set along with focusable and outside-touchable, so touches
        // outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable(this.activity.getResources()));
        setOutsideTouchable(true);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Query apps that can receive shared images
        intent.setType("image/*");    
        packageManager = this.activity.getPackageManager();
        // Query flags are 0. The list is computed once and reused by every later showAtAnchor.
        shareTargets = packageManager.queryIntentActivities(intent, 0);

        loadShareTargets();
	}
	
    private void loadShareTargets() {
    	shareAdapter = new AppListAdapter(activity,packageManager);
    	shareAdapter.setItems(shareTargets, false);
    	shareListView.setAdapter(shareAdapter);
    }     
    
    /**
     * This constructor leaves the activity, list view and share targets unset; only the first
     * constructor prepares them.
     */
    public SharePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }
    protected int actionBarSize = 0;
    
    public final void showAtAnchor(View view) {
    	// A fresh adapter is built before measuring, so the width and height come from the current
    	// list.
    	loadShareTargets();
    	int width = shareAdapter.maxItemWidth();
    	int height = shareAdapter.totalHeight();
    	
    	// Example: a 1920 px screen caps the height at 1536.
    	int maxHeight = ScreenUtils.getScreenHeight(activity)*4/5;
    	
    	height = Math.min(height, maxHeight);
    	setHeight(height);
    	setWidth(width);
    	
    	
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        // With BOTTOM gravity, the y offset counts up from the bottom edge. When that edge is the
        // frame's bottom, the popup's top lands at frame.top + actionBarSize. Example: top 50,
        // bottom 1920, bar 112 and height 600 give a y of 1158 and a top at 162. An x of 10 keeps
        // the popup 10 px from the right.
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 10, frame.bottom - this.actionBarSize - frame.top-height);
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dismiss();
		// position indexes shareTargets directly, because the adapter was given this same list.
		ResolveInfo resolveInfo = shareTargets.get(position);
		shareTargetListener.onAppSelected(resolveInfo);
	}

}
