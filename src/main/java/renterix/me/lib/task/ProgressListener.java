/*
 * Callback for one directory at a time during a folder scan.
 */
package renterix.me.lib.task;

import renterix.me.lib.model.Directory;

public abstract interface ProgressListener {
	public abstract void onItemReady(Directory directory);
}
