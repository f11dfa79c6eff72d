/*
 * Delivers battery-changed broadcasts to a BatteryIndicator, repeating the level and plug
 * computation of BatteryIndicator.register.
 */
package renterix.me.phone.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver {
    final BatteryIndicator owner;
    BatteryReceiver(BatteryIndicator indicator) {
        owner = indicator;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        int rawlevel = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        int status = intent.getIntExtra("plugged", -1);
        int level = -1;
        // Both extras must be valid, otherwise -1 is passed on as the level.
        if (rawlevel >= 0 && scale > 0) {
            level = (rawlevel * 100) / scale; // electricity
        }
        if ((status == BatteryManager.BATTERY_PLUGGED_AC)
                || (status == BatteryManager.BATTERY_PLUGGED_USB)) {
            // setLevel must come before updateState, which reads the level field to draw.
            owner.setLevel(level);
            owner.updateState(BatteryIndicator.STATE_CHARGING);
        } else {
            owner.setLevel(level);
            owner.updateState(BatteryIndicator.STATE_DISCHARGING);
        }
    }
}
