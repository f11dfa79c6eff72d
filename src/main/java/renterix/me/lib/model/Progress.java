/*
 * Public mutable counters of total, done and failed items, and the current ItemGroup.
 */
package renterix.me.lib.model;

import cn.pellador.app.item.ItemGroup;

final public class Progress {

	public int total;

	public int done;

	public int failed;

	public ItemGroup current;

}
