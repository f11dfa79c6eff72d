/*
 * A single lookup filtered by app version, link type and language.
 */
package renterix.me.lib.query;

import java.util.List;

import cn.pellador.app.item.ItemLinks;

/**
 * The help, notice and news links published on the maker's web service.
 */
public interface ItemLinksApi {
	List<ItemLinks> getItemLinks(String version, String type, String language);
}
