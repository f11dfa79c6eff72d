/*
 * Shows a list popup for one subtitle style setting, chosen by the mode given at construction: 0
 * typefaces, 1 font styles, 2 colours. The constructor loads the three name arrays and puts the
 * one for the mode into the adapter. It then selects the row saved in shared preferences and
 * scrolls to it. Taps go to StyleItemClickListener, which uses the package-visible fields mode,
 * prefs, editor, adapter and subtitleView. The three show methods place the popup right of an
 * anchor at one of three heights, and applySubtitleColor colours and positions the preview.
 */
package renterix.me.phone.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.adapter.StringListAdapter3;

public final class SubtitleStylePopup extends PopupWindow {
    private Activity activity;
    private String[] typefaceNames;
    private String[] fontNames;
    private String[] colorNames;
    /**
     * Fixed after construction. Any value other than 0, 1 or 2 skips loading names into the
     * adapter and selects row 0.
     */
    int mode;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private ListView listView;
    StringListAdapter3 adapter;
    TextView subtitleView;
    /**
     * About 4 dp in pixels, used as the gap beside the anchor and between rows.
     */
    int padding = 0;

    public SubtitleStylePopup(Activity activity, int initMode,
            TextView subtitleView) {
        this.activity = activity;
        this.mode = initMode;
        this.subtitleView = subtitleView;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.view_subtitle_setting_popup, null);

        setContentView(view);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
        setOutsideTouchable(true);

        typefaceNames = activity.getResources().getStringArray(
                R.array.subtypefaces);
        fontNames = activity.getResources().getStringArray(R.array.subfonts);

        colorNames = activity.getResources().getStringArray(R.array.subcolors);

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = prefs.edit();
        listView = (ListView) view.findViewById(R.id.style_list);
        adapter = new StringListAdapter3(this.activity);

        float dpi = this.activity.getResources().getDisplayMetrics().density;
        // Rounds density times 4 to a pixel count: density 2 gives (int) 8.5, which is 8.
        padding = (int) (dpi * 4f + 0.5f);

        int lastPosition = 0;
        switch (mode) {
            case 0:
                lastPosition = prefs.getInt("subtypeface.index", 0);
                adapter.setItemsArray(typefaceNames, false);
                break;
            case 1:
                lastPosition = prefs.getInt("subfonts.index", 0);
                adapter.setItemsArray(fontNames, false);
                break;
            case 2:
                lastPosition = prefs.getInt("subcolor.index", 0);
                adapter.setItemsArray(colorNames, false);
                break;
        }

        // Marks the saved row in the adapter, then setSelection scrolls it into view once the
        // adapter is attached.
        adapter.selectPosition(lastPosition);
        listView.setAdapter(adapter);
        listView.setSelection(lastPosition);
        listView.setOnItemClickListener(new StyleItemClickListener(this));
    }

    public final void showAtFirstRow(View parent) {
        setWidth((int) activity.getResources().getDimension(
                R.dimen.subtitle_setting_popup_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        int spacingHeight = padding;

        // Placed right of the parent by its width plus padding; a y offset of minus its height
        // lines up the popup's top with the parent's top.
        showAsDropDown(parent, parent.getWidth() + spacingHeight,
                -parent.getHeight() - 0);
    }

    public final void showAtSecondRow(View parent) {
        setWidth((int) activity.getResources().getDimension(
                R.dimen.subtitle_setting_popup_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        int spacingHeight;
        spacingHeight = padding;

        // With 48 pixel rows and padding 8, the y offset is -104, which puts the popup's top one
        // row and one gap above the parent's top.
        showAsDropDown(parent, parent.getWidth() + spacingHeight,
                -parent.getHeight() * 2 - spacingHeight);
    }

    public final void showAtThirdRow(View parent) {
        setWidth((int) activity.getResources().getDimension(
                R.dimen.subtitle_setting_popup_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        int spacingHeight;
        spacingHeight = padding;

        // With 48 pixel rows and padding 8, the y offset is -160, which puts the top two rows and
        // two gaps above the parent's top.
        showAsDropDown(parent, parent.getWidth() + spacingHeight,
                -parent.getHeight() * 3 - spacingHeight * 2);
    }

    public final void applySubtitleColor(int index) {
        // index must fall within MediaUtils.COLORS; mode 2 passes the tapped row position.
        int color = MediaUtils.COLORS[index];
        subtitleView.setTextColor(color);

        // Same bottom layout as the typeface and style branches, rebuilt so the preview stays
        // centred at the saved margin.
        int bottom = prefs.getInt("subtitlebottom", 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = bottom;
        subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        subtitleView.setLayoutParams(params);
    }
}
