/*
 * Positive-button handler of the path dialog: copies the EditText text into the shared result
 * array, then notifies keyboardInput from a new thread.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;
import android.widget.EditText;

final class RenameClickListener implements DialogInterface.OnClickListener {
    final EditText input;
    final RenameDialogTask owner;

    RenameClickListener(RenameDialogTask renameDialogTask, EditText editText) {
        owner = renameDialogTask;
        input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Written before the thread starts, so a reader of result[0] woken by that notify sees the
        // entered text.
        owner.result[0] = input.getText().toString();
        new Thread(new NotifyRenameTask(this)).start();
    }
}
