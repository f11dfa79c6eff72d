/*
 * Holds one folder path and its selection flag, tied to a ChannelProgramController;
 * FolderDialogListener casts pathStack entries to this type.
 */
package renterix.me.phone.backup;

final class DirectoryItem {
    public String path;
    public boolean selected;
    final ChannelProgramController owner;

    private DirectoryItem(ChannelProgramController channelProgramController) {
        owner = channelProgramController;
    }

    DirectoryItem(ChannelProgramController channelProgramController, byte ignored) {
        this(channelProgramController);
    }
}
