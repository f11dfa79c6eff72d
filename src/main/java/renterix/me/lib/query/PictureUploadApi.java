/*
 * Every call names the server by host and port. checkUploadList sends this terminal's uuid with
 * the candidate pictures, and the root folder is set with a success flag and read back.
 */
package renterix.me.lib.query;

import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.PictureModel;

/**
 * The server side of the picture backup: which pictures it still needs, and the folder it stores
 * this device's pictures in.
 */
public interface PictureUploadApi {
	List<PictureModel.PicUploadDetail> checkUploadList(String terminalUuid, List<AbstractModel> pictures, String host, int port);

	boolean setPictureRootFolder(String folder, String host, int port);

	PictureModel.BackupRootFile getPictureRootFolder(String host, int port);
}
