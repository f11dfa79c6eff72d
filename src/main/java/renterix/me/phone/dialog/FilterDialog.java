/*
 * Keeps a single movie filter dialog, built on BaseFilterDialog with a MovieFilter adapter. The
 * private constructor creates the adapter and passes it to setController. It then fills the
 * adapter with two lists read from string arrays: filter names tagged with a type string, and
 * choices that each start with choose set to -1. getInstance creates the instance on the first
 * call. peekInstance returns it without creating one, and clearInstance drops it so the next
 * getInstance builds a new one. refresh reloads both lists, and dismissal returns the adapter to
 * its base view.
 */
package renterix.me.phone.dialog;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renterix.me.phone.R;
import renterix.me.phone.backup.MovieFilter;

/**
 * 影片过滤对话框
 */
public final class FilterDialog extends BaseFilterDialog {

    /** 单例 */
    private static FilterDialog instance;

    /**
     * 构造函数
     * 
     * @param activity 上下文
     */
    private FilterDialog(Activity activity) {
        super(activity);
        // 配置过滤器adapter
        adapter = new MovieFilter(activity, handler);
        setController(adapter);
        // 载入数据
        loadNameList();
        loadChoiceList();
    }

    /**
     * 获取单例
     * 
     * @param activity 上下文
     * @return 单例实例
     */
    public static FilterDialog getInstance(Activity activity) {
        // Once an instance exists, the activity passed on later calls is ignored.
        if (instance == null) {
            instance = new FilterDialog(activity);
        }
        return instance;
    }

    public static FilterDialog peekInstance() {
        return instance;
    }

    /**
     * 载入过滤名称列表
     */
    private void loadNameList() {
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        String[] nameList = activity.getResources().getStringArray(
                R.array.movie_filter_item);
        for (int i = 0; i < nameList.length; i++) {
            // list数据所构成的Map
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", nameList[i]);
            map.put("type", activity.getResources()
                    .getString(R.string.detailname));
            mapList.add(map);
        }
        // 载入原始数据
        adapter.showItems(mapList);
    }

    /**
     * 载入选项列表
     */
    private void loadChoiceList() {
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        String[] nameList = activity.getResources().getStringArray(
                R.array.movie_filter_choice_item);

        for (int i = 0; i < nameList.length; i++) {
            // list数据所构成的Map
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", nameList[i]);
            map.put("choose", -1);
            mapList.add(map);
        }
        // The list is passed with the tag "movie".
        adapter.showFilteredItems(mapList, "movie");
    }

    @Override
    protected final void onDismissed() {
        adapter.showBaseView();
    }

    private Handler handler = new Handler();

    public final void refresh() {
        loadNameList();
        loadChoiceList();
    }

    /**
     * Static, so it is kept after clearInstance until a new constructor replaces it.
     */
    private static MovieFilter adapter;

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
