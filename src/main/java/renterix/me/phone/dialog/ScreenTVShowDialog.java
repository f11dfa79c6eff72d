/*
 * A single shared TV-show filter panel built on BaseFilterDialog and driven by a FilterController.
 * getInstance creates the panel on first use with the given activity and returns that same object
 * afterwards. reset drops it so that the next getInstance builds a fresh one. Building it fills
 * the controller with type entries and choice entries, reload repeats both, and each dismiss sends
 * the controller back to its base view.
 */
package renterix.me.phone.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renterix.me.phone.R;
import renterix.me.phone.backup.FilterController;

public class ScreenTVShowDialog extends BaseFilterDialog {

    private static ScreenTVShowDialog instance;
    /**
     * Static and replaced whenever a new instance is constructed, so it always belongs to the
     * latest panel.
     */
    private static FilterController tvShowController;
    private Handler handler;

    private ScreenTVShowDialog(Activity activity) {
        super(activity);
        // new Handler() binds to the looper of the constructing thread, so getInstance must first
        // be called on a thread that has one.
        handler = new Handler();
        tvShowController = new FilterController(activity, handler);
        setController(tvShowController);
        loadTypes();
        loadChoices();
    }

    public ScreenTVShowDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Not synchronized; after the first call, the activity argument is ignored.
     */
    public static ScreenTVShowDialog getInstance(Activity activity) {
        if (instance == null) {
            instance =new ScreenTVShowDialog(activity);
        }
        return instance;
    }

    public static ScreenTVShowDialog peekInstance() {
        return instance;
    }

    // type
    private void loadTypes() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        String[] typeOption = activity.getResources().getStringArray(R.array.filter_type);
        // Starts at the second element of filter_type. An array of 4 gives 3 entries (indexes 1 to
        // 3); an empty array makes the bound -1, so nothing is added.
        for (int it = 0; it < typeOption.length -1; it++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", typeOption[it+1]);
            map.put("type", activity.getResources().getString(R.string.common_tv));
            list.add(map);
        }
        tvShowController.showItems(list);
    }

    // choice
    private void loadChoices() {
        String[] choiceOption = activity.getResources().getStringArray(R.array.filter_option);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int io = 0; io < choiceOption.length; io++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", choiceOption[io]);
            map.put("choose", -1);
            list.add(map);
        }
        // The list is passed with the key "tvshow".
        tvShowController.showFilteredItems(list, "tvshow");
    }

    public final void reload() {
        loadTypes();
        loadChoices();
    }

    @Override
    protected final void onDismissed() {
        // The next show starts at the property list.
        tvShowController.showBaseView();
    }

    /**
     * Only the static reference is cleared; an open panel is not dismissed and the static
     * controller stays set.
     */
    public static void reset() {
        if (instance != null)
            instance = null;
    }

}
