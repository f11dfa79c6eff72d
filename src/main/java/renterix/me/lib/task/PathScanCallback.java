/*
 * Receives each path found by ScannerService and records it in the owning PathScanTask's picture
 * store by passing a new MediaSource to findFolder; the result is ignored.
 */
package renterix.me.lib.task;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.PathScanListener;

final class PathScanCallback implements PathScanListener {
	final PathScanTask owner;

	PathScanCallback(PathScanTask owner) {
		this.owner = owner;
	}

	@Override
	final public void onPathFound(String s,String t,String name, String path) {
		Logger.info(PathScanTask.TAG,"sanpath"+path);
		MediaSource sm=new MediaSource(null, t, s, null, 0, name,path);
		owner.database.findFolder(sm);
	}
}
