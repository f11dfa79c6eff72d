/*
 * Holds the list together with total, page and pageSize exactly as the caller set them.
 */
package renterix.me.lib.model;

import java.util.List;

import cn.pellador.libAddons.IAddonsMgrImpl;

/**
 * One page of an add-on's program list. Public fields with no checks.
 */
final public class PluginList {

	public List<IAddonsMgrImpl.PluginItem> plugins;

	public int total;

	public int page;

	public int pageSize;
}
