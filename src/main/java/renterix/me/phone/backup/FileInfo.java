/*
 * Plain holder for a name, a count and a path, bound to a ChannelProgramController.
 */
package renterix.me.phone.backup;

public final class FileInfo {
    public String name;
    public int count;
    public String path;
    final ChannelProgramController owner;

    public FileInfo(ChannelProgramController channelProgramController) {
        owner = channelProgramController;
    }
}
