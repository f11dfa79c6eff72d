/*
 * Entries are looked up by name; add and save are separate calls, and remove takes the entry
 * itself.
 */
package renterix.me.lib.query;

import java.util.List;

import renterix.me.lib.model.NetworkItem;

/**
 * The collected network media entries.
 */
public interface NetworkItemApi {
	List<NetworkItem> getNetworkItems();

	void addNetworkItem(NetworkItem item);

	NetworkItem getNetworkItem(String name);

	void saveNetworkItem(NetworkItem item);

	void removeNetworkItem(NetworkItem item);
}
