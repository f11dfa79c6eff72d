/*
 * Stores the tapped row as the "wifi.code" preference and sets SessionThread's static encoding to
 * the matching charset.
 */
package renterix.me.phone.activity;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import be.ppareit.swiftp.server.SessionThread;

import renterix.me.lib.util.MediaUtils;

/**
 * The charset chosen for file names sent over Wi-Fi: kept as pref "wifi.code" and used by the FTP
 * sessions.
 */
final class EncodingSelectListener implements AdapterView.OnItemClickListener {

    final WifiTransferActivity activity;

    EncodingSelectListener(WifiTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // commit writes at once, and the index is stored rather than the name, so the saved value
        // depends on the order of MediaUtils.CHARSET_VALUES.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("wifi.code", position).commit();
        // The field is static, so this one value applies to all of SessionThread.
        SessionThread.encoding = MediaUtils.CHARSET_VALUES[position];
    }
}
