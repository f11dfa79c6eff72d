/*
 * Answers the folder choice dialog. Choose and cancel both record a selected index, with -1 on
 * cancel. Each then steps back one level in the owner's pathStack and notifies keyboardInput from
 * a new thread.
 */
package renterix.me.phone.backup;

import renterix.me.phone.dialog.ChoiceListener;

final class FolderDialogListener implements ChoiceListener {
    final FolderDialogTask owner;

    FolderDialogListener(FolderDialogTask folderDialogTask) {
        owner = folderDialogTask;
    }

    @Override
    public final void onChoose(int i) {
        owner.owner.owner.selectedIndex = i;
        // The bottom entry is never removed: [a, b, c] becomes [a, b] with currentPath b, while a
        // stack of just [a] is left unchanged.
        if (owner.owner.owner.pathStack.size() > 1) {
            owner.owner.owner.pathStack.remove(owner.owner.owner.pathStack.size() - 1);
            owner.owner.owner.currentPath = (DirectoryItem) owner.owner.owner.pathStack
                    .get(owner.owner.owner.pathStack.size() - 1);
        }
        new Thread(new NotifyFolderTask(this)).start();
    }

    @Override
    public final void onCancel() {
        owner.owner.owner.selectedIndex = -1;
        if (owner.owner.owner.pathStack.size() > 1) {
            owner.owner.owner.pathStack.remove(owner.owner.owner.pathStack.size() - 1);
            owner.owner.owner.currentPath = (DirectoryItem) owner.owner.owner.pathStack
                    .get(owner.owner.owner.pathStack.size() - 1);
        }
        new Thread(new NotifyFolderAltTask(this)).start();
    }
}
