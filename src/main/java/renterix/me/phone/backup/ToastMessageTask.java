/*
 * Shows a long toast built from up to three text parts, falling back to the player_unsupported
 * string when the first part is null.
 */
package renterix.me.phone.backup;

import android.widget.Toast;

import renterix.me.phone.R;

final class ToastMessageTask implements Runnable {
    final String part1;
    final String part2;
    final String part3;
    final PlayerEventHandler owner;

    ToastMessageTask(PlayerEventHandler playerEventHandler, String text1, String text2, String text3) {
        owner = playerEventHandler;
        part1 = text1;
        part2 = text2;
        part3 = text3;
    }

    @Override
    public final void run() {
        // Only the leading run of non-null parts is joined: ("a", "b", null) shows "ab", and ("a",
        // null, "c") shows "a" because "c" is dropped once the second part is null.
        if (part1 != null && part2 != null && part3 != null)
            Toast.makeText(owner.owner.activity, part1 + part2 + part3, Toast.LENGTH_LONG).show();
        else if (part1 != null && part2 != null)
            Toast.makeText(owner.owner.activity, part1 + part2, Toast.LENGTH_LONG).show();
        else if (part1 != null)
            Toast.makeText(owner.owner.activity, part1, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(owner.owner.activity, R.string.player_unsupported, Toast.LENGTH_LONG).show();
    }
}
