/*
 * Builds a centred, focusable popup listing the charset names from MediaUtils in single-choice
 * mode. The row at the index stored in pref "wifi.code" is checked, or row 0 when the pref is
 * unset. Each row tap is forwarded to the listener passed in, and then the popup closes. The popup
 * never writes the pref, so the caller must save the chosen index for the next opening to show it
 * checked.
 */
package renterix.me.phone.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;

/**
 * Lists the charsets for file names sent over Wi-Fi, the one in pref "wifi.code" checked; a tap
 * hands the choice to the listener and closes the list.
 */
public class CodePopupWindow implements AdapterView.OnItemClickListener {

    private final PopupWindow popupWindow;
    private final AdapterView.OnItemClickListener listener;

    public CodePopupWindow(Activity activity, AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.code_popup, null);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice,
                MediaUtils.getCharsetNames()));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The pref holds a row position, so it only matches the right charset while
        // getCharsetNames keeps the same order.
        listView.setItemChecked(PreferenceManager.getDefaultSharedPreferences(activity).getInt("wifi.code", 0), true);
        listView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(listView, activity.getResources().getDimensionPixelSize(R.dimen.code_popup_width),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set because, on older Android versions, a PopupWindow
        // without a background does not close on an outside tap.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemClick(parent, view, position, id);
        popupWindow.dismiss();
    }
}
