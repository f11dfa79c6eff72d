/*
 * Base for a two-panel choice dialog inside a FrameLayout: child 0 lists settings and child 1
 * lists the choices for one of them. initViews must run first, since the other methods index those
 * two children. Picking a setting calls onTrackChanged, which records its current value, hands the
 * type to the subclass through onDialogTypeSelected and swaps panels; choice strings arriving
 * through listCallback are turned by buildChoices into rows led by a not-set entry, and picking a
 * row in onError reports the value to onValueSelected.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renterix.me.lib.async.InfoManagerThread;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.PictureFilterCallback;
import renterix.me.phone.R;
import renterix.me.phone.view.Screen_listView;
import renterix.me.phone.view.Screentypelist;

public abstract class BaseScreenDialogController extends AbstractController implements
        PlayerViewCallback {
    Screen_listView screenListView;

    Screentypelist screenTypeList;

    public int dialogType;

    public String title;

    /**
     * Receives choice strings, passes them to buildChoices, then shows the choice panel.
     */
    public AsyncResult<List<String>> listCallback = new ScreenListCallback(this);

    public PictureFilterCallback loader;

    /**
     * Choice rows reused between settings; row 0 is always the not-set entry.
     */
    private List<Map<String, Object>> items;

    /**
     * Value the open setting had when it was chosen; replaced by the picked row in onError.
     */
    private String selectedValue;

    public int selectedIndex = -1;

    protected FrameLayout container;

    public Bundle arguments = new Bundle();

    public BaseScreenDialogController(Activity activity, Handler handler) {
        super(activity, handler);
        loader = InfoManagerThread.obtain(activity, this);
    }

    /**
     * Adding the list view first and the type list second fixes the child indices 0 and 1 used by
     * onTrackChanged and showBaseView.
     */
    public void initViews(FrameLayout container) {
        this.container = container;

        screenListView = new Screen_listView(activity);
        this.container.addView(screenListView);
        screenTypeList = new Screentypelist(activity);
        this.container.addView(screenTypeList);
        screenTypeList.setVisibility(View.GONE);

        this.screenListView.setScreeenListViewListener(this);
        this.screenTypeList.setScreeenListViewListener(this);
    }

    public void register() {
        if (loader != null) {
            loader.setListener(this);
        }
    }

    @Override
    public void handleError(Exception e) {
    }

    public void showItems(List<Map<String, Object>> items) {
        screenListView.setScreenList(items);
    }

    public void showFilteredItems(List<Map<String, Object>> items, String selected) {
        screenListView.setSortOptions(items, selected);
    }

    public abstract void onDialogTypeSelected(int dialogType);

    @Override
    public void onTrackChanged(int dialogType, String title, String value) {
        this.selectedValue = value;
        this.dialogType = dialogType;
        screenTypeList.setTitle(this.dialogType, title, value);
        onDialogTypeSelected(dialogType);
        this.container.getChildAt(0).setVisibility(View.GONE);
        this.container.getChildAt(1).setVisibility(View.VISIBLE);
    }

    /**
     * Rows are maps with a name and a choose flag of YES or NO. Example: choices A and B with
     * selectedValue B give not set NO, A NO, B YES; with selectedValue null or equal to the
     * not-set text, not set is YES and the rest NO. A selectedValue matching no choice marks no
     * row YES.
     */
    protected void buildChoices(List<String> choices) {
        if (items == null) {
            items = new ArrayList<Map<String, Object>>();

            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name", activity.getResources().getString(R.string.property_notset));
            items.add(item);
        } else {
            // keep only the "not set" entry
            int i = items.size() - 1;
            // Removing from the end down to index 1 keeps the not-set map, whose choose flag is
            // rewritten below.
            for (int index = i; index > 0; index--) {
                items.remove(index);
            }
        }

        if (this.selectedValue != null
                && !this.selectedValue.equals(activity.getResources().getString(
                        R.string.property_notset))) {
            items.get(0).put("choose", "NO");
        } else {
            items.get(0).put("choose", "YES");
        }

        for (int j = 0; j < choices.size(); j++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name", choices.get(j));
            if (this.selectedValue != null && choices.get(j).equals(this.selectedValue)) {
                item.put("choose", "YES");
            } else {
                item.put("choose", "NO");
            }
            items.add(item);
        }
        this.screenTypeList.setListItem(items);
    }

    @Override
    public void onMessage(String msg) {
        this.title = msg;
    }

    @Override
    public void onProgress(int type) {
        // Returns to the settings panel, passing the type and current value to the settings list.
        this.screenListView.setType(type, selectedValue);
        screenTypeList.setVisibility(View.GONE);
        screenListView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onShow() {
        screenTypeList.setVisibility(View.GONE);
        screenListView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onError(int index) {
        // index is a row of items: 0 or below maps to the not-set text, any other reads that row's
        // name, so with the rows A and B above index 2 gives B.
        if (index > 0) {
            selectedValue = items.get(index).get("name").toString();
        } else {
            selectedValue = activity.getResources().getString(R.string.property_notset);
        }
        onValueSelected(selectedValue);
        onFinish();
    }

    public void showBaseView() {
        this.container.getChildAt(0).setVisibility(View.VISIBLE);
        this.container.getChildAt(1).setVisibility(View.GONE);
    }

    public abstract void onValueSelected(String value);
}
