/*
 * Shows a dialog with a text field for a path; the caller's String array receives the text when
 * the set button is pressed.
 */
package renterix.me.phone.backup;

import android.app.AlertDialog;
import android.widget.EditText;

import renterix.me.phone.R;

final class RenameDialogTask implements Runnable {
    final String[] result;
    final PlayerEventHandler owner;

    RenameDialogTask(PlayerEventHandler playerEventHandler, String[] strings) {
        owner = playerEventHandler;
        result = strings;
    }

    @Override
    public final void run() {
        // Creates views and a dialog, so it has to run on the UI thread; the cancel button has no
        // listener and leaves result unchanged.
        EditText editText = new EditText(owner.owner.activity);
        new AlertDialog.Builder(owner.owner.activity).setTitle(R.string.setting_path_dialog_title)
                .setView(editText).setPositiveButton(R.string.set, new RenameClickListener(this, editText))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
