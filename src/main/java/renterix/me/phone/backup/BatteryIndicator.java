/*
 * Shows the battery percentage and a level icon in views found in a given layout. register hooks a
 * BatteryReceiver to ACTION_BATTERY_CHANGED and uses the sticky intent that registerReceiver
 * returns for an immediate update; later broadcasts go through the receiver, which sets level and
 * then calls updateState. unregister must be called on the same activity.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renterix.me.phone.R;

public final class BatteryIndicator {
    static public int STATE_CHARGING = 0;

    static public int STATE_DISCHARGING = 1;

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    private IntentFilter batteryFilter;

    private RelativeLayout batteryLayout;

    private TextView percentText;

    private ImageView batteryLevelImage;

    /**
     * Percent from 0 to 100, or -1 when the broadcast lacks a usable level or scale.
     */
    public int level;

    public BatteryIndicator(LinearLayout layout) {
        percentText = (TextView) layout.findViewById(R.id.id_battery_power);
        batteryLayout = (RelativeLayout) layout.findViewById(R.id.id_battery);
        batteryLevelImage = (ImageView) layout.findViewById(R.id.id_battery_level);
    }

    /**
     * Charging shows the charging background and hides the bar. Discharging below 10 percent,
     * including an unknown -1, shows the low background; otherwise the bar width is level *
     * layoutWidth * 4 / 500, so a 100-pixel layout at 50 percent gives 40 and at 100 percent gives
     * 80. Any other state only updates the text.
     */
    public void updateState(int state) {
        if (percentText != null) {
            percentText.setText(level + "%");
        }
        if ((batteryLayout != null) && (batteryLevelImage != null)) {
            if (state == STATE_CHARGING) {
                batteryLayout.setBackgroundResource(R.drawable.home_battery_charging);
                batteryLevelImage.setVisibility(View.INVISIBLE);
            } else if (state == STATE_DISCHARGING) {
                if (level < 10) {
                    batteryLayout.setBackgroundResource(R.drawable.home_battery_low);
                    batteryLevelImage.setVisibility(View.INVISIBLE);
                } else {
                    batteryLayout.setBackgroundResource(R.drawable.home_battery_normal);
                    batteryLevelImage.setVisibility(View.VISIBLE);
                    int width = batteryLayout.getLayoutParams().width;
                    width = level * width * 4 / 500;
                    ViewGroup.LayoutParams params = batteryLevelImage.getLayoutParams();
                    params.width = width;
                    batteryLevelImage.setLayoutParams(params);
                }
            }
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void register(Activity activity) {
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = activity.registerReceiver(batteryReceiver, batteryFilter);

        int rawlevel = batteryStatus.getIntExtra("level", -1);
        int scale = batteryStatus.getIntExtra("scale", -1);
        int status = batteryStatus.getIntExtra("plugged", -1);
        int level = -1;
        if (rawlevel >= 0 && scale > 0) {
            level = (rawlevel * 100) / scale; // electricity
        }
        // Only AC and USB count as charging; any other plugged value, including -1 when absent, is
        // treated as discharging. Level example: raw 45 on scale 50 gives 90.
        if ((status == BatteryManager.BATTERY_PLUGGED_AC)
                || (status == BatteryManager.BATTERY_PLUGGED_USB)) {
            setLevel(level);
            updateState(STATE_CHARGING);
        } else {
            setLevel(level);
            updateState(STATE_DISCHARGING);
        }
    }

    public void unregister(Activity activity) {
        activity.unregisterReceiver(batteryReceiver);
    }

}
