/*
 * Storage contract for Account records used as settings, read by string key as a whole Account or
 * only its value, and saved or updated under a string.
 */
package renterix.me.lib.database.dao;

import renterix.me.lib.model.Account;

public interface SettingDao extends BaseDao<Account, Integer> {

    Account findSetting(String key);

    String getSettingValue(String key);

    void saveSetting(String type, Account setting);

    void updateSetting(String key, Account setting);

}
