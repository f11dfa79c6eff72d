/*
 * A popup offering three sort keys (name, size, time) whose current key and direction persist in
 * the default SharedPreferences under "file.sort" and "file.order". The constructor reads the
 * stored pair and shows an arrow icon only on the active row. onClick reads the stored pair again,
 * works out the new direction, saves it, redraws the icons and notifies the optional SortListener.
 * show sizes the popup to three rows and anchors it from the bottom-right of the window.
 */
package renterix.me.phone.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import renterix.me.phone.R;

public class FileSortDialog extends PopupWindow implements View.OnClickListener {
	/**
	 * At most one icon is visible at a time, and its arrow shows the direction for the active key.
	 */
	private ImageView nameIcon, sizeIcon, timeIcon;
	private RelativeLayout nameLayout, sizeLayout, timeLayout;
	protected Activity activity;
	protected int windowTop = 0;
	/**
	 * Optional; onClick skips the notification when it is null.
	 */
	private SortListener sortListener;

	public FileSortDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.filebrowser_sorting_popup, null);
        this.setContentView(view);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
        setOutsideTouchable(true);



        timeLayout = (RelativeLayout) view.findViewById(R.id.filebrowser_sorting_time_layout);
        timeLayout.setOnClickListener(this);
        sizeLayout = (RelativeLayout) view.findViewById(R.id.filebrowser_sorting_size_layout);
        sizeLayout.setOnClickListener(this);
        nameLayout = (RelativeLayout) view.findViewById(R.id.filebrowser_sorting_name_layout);
        nameLayout.setOnClickListener(this);

        nameIcon = (ImageView) view.findViewById(R.id.filebrowser_sorting_name_icon);
        sizeIcon = (ImageView) view.findViewById(R.id.filebrowser_sorting_size_icon);
        timeIcon = (ImageView) view.findViewById(R.id.filebrowser_sorting_time_icon);
        //show check icons
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // With nothing saved, both default to 0, which means name ascending.
        int sortType = prefs.getInt("file.sort", 0);
        int sortOrder = prefs.getInt("file.order", 0);
        // updateSortIcons also logs an analytics event, so merely building the dialog records one
        // for the stored key.
        updateSortIcons(sortType, sortOrder);
    }

    public FileSortDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSortListener(SortListener l) {
        sortListener = l;
    }

    /**
     * commit writes synchronously, so the next onClick reads back the values stored here.
     */
    private void saveSortPreference(final int type, final int order) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("file.sort", type);
        editor.putInt("file.order", order);
        editor.commit();
    }

    // type: 0 name, 1 size, 2 time; order: 0 ascending, otherwise descending
    private void updateSortIcons(final int type, final int order) {
    	// A non-zero order takes the down arrow and 0 takes the up arrow.
    	final int icon = order != 0 ? R.drawable.dopen_down_w : R.drawable.dopen_up_w;
        // A type outside 0 to 2 matches no case and leaves the icons and analytics untouched.
        switch(type) {
        	case 0:
        	    MobclickAgent.onEvent(activity, "Sort_Sharing_Media", "name");
        		nameIcon.setVisibility(View.VISIBLE);
        		sizeIcon.setVisibility(View.INVISIBLE);
        		timeIcon.setVisibility(View.INVISIBLE);
        		nameIcon.setImageResource(icon);
        		break;
        	case 1:
        	    MobclickAgent.onEvent(activity, "Sort_Sharing_Media", "size");
        		nameIcon.setVisibility(View.INVISIBLE);
        		sizeIcon.setVisibility(View.VISIBLE);
        		timeIcon.setVisibility(View.INVISIBLE);
        		sizeIcon.setImageResource(icon);
        		break;
        	case 2:
        	    MobclickAgent.onEvent(activity, "Sort_Sharing_Media", "time");
        		nameIcon.setVisibility(View.INVISIBLE);
        		sizeIcon.setVisibility(View.INVISIBLE);
        		timeIcon.setVisibility(View.VISIBLE);
        		timeIcon.setImageResource(icon);
        		break;
        }
    }

    public final void show(View controlView) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        windowTop = rect.top;
        // A fixed width of 200 dp, converted with the system display metrics; for example, a
        // density of 3.0 gives 600 px.
        final int popwidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, Resources.getSystem().getDisplayMetrics());
        final int height = (int) activity.getResources().getDimension(R.dimen.share_media_item_height);
        final int padding = (int) activity.getResources().getDimension(R.dimen.share_media_item_padding);
        final int viewpadding = (int) activity.getResources().getDimension(R.dimen.filebrowser_tab_view_padding);
        setWidth(popwidth);
        // One item height plus one padding per row, for three rows.
        setHeight((height + padding) * 3);//3 ittems
        // With BOTTOM gravity the y offset is measured up from the window bottom. Example: frame
        // top 75, bottom 1920, item height 144, padding 12, view padding 24 gives 1920 - 432 - 24
        // - 75 - 36 = 1353. The popup's bottom then sits at 567 and, with a height of 468, its top
        // at 99, which is the view padding below the status bar.
        showAtLocation(controlView, Gravity.RIGHT | Gravity.BOTTOM, 0, rect.bottom - height * 3 - viewpadding - rect.top - padding * 3);
    }

    @Override
    public void onClick(View v) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored pair, not the icons, decides the toggle, so it relies on saveSortPreference
        // having committed the previous choice.
        final int cType = prefs.getInt("file.sort", 0);
        final int cOrder = prefs.getInt("file.order", 0);
        if (v.getId() ==  R.id.filebrowser_sorting_time_layout) {
              // Tapping the active key flips its direction and tapping another key starts it
              // ascending. Example: (2, 1) then time gives (2, 0); (0, 1) then time also gives (2,
              // 0).
              final int nOrder = (cType == 2) ? (cOrder != 0 ? 0 : 1) : 0;
              saveSortPreference(2, nOrder);
              updateSortIcons(2, nOrder);
              // The listener is told only after the preference and icons are updated, so it can
              // re-read the stored pair.
              if (sortListener != null) sortListener.onSortChanged(2, nOrder);
        } else if (v.getId() == R.id.filebrowser_sorting_size_layout) {
            // Same rule as the other branches with the test written the other way round; the
            // results are identical.
            final int nOrder = (cType == 1) ? (cOrder == 0 ? 1 : 0) : 0;
            saveSortPreference(1, nOrder);
            updateSortIcons(1, nOrder);
            if (sortListener != null) sortListener.onSortChanged(1, nOrder);
        } else if (v.getId() ==  R.id.filebrowser_sorting_name_layout) {
        	 final int nOrder = (cType == 0) ? (cOrder != 0 ? 0 : 1) : 0;
             saveSortPreference(0, nOrder);
             updateSortIcons(0, nOrder);
             if (sortListener != null) sortListener.onSortChanged(0, nOrder);
        }
    }
}
