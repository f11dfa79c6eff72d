/*
 * Account settings repository backed by a SettingDao taken from DaoProvider. Each method forwards
 * to a single dao call, and only updateAccount chooses between two of them.
 */
package renterix.me.lib.data.impl;

import android.content.Context;

import renterix.me.lib.database.dao.SettingDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.Account;
import renterix.me.lib.dao.AccountRepository;

/**
 * Only save, updateAccount, findByUsername and findTokenFor reach the dao; findById, findAll,
 * update, delete and deleteById keep the base defaults.
 */
public final class ConfigRepository extends BaseRepository<Account, Integer> implements AccountRepository {
	
	private SettingDao dao;

	@Override
	public final Account save(Account item) {
		Account account = (Account)item;
		return dao.insert(account);
	}
	
	public ConfigRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getSettingsDao(context);
	}

	@Override
	public final void updateAccount(String username, Account config, boolean flag) {
		// A false flag rewrites the setting for the username through updateSetting, and a true
		// flag stores it through saveSetting.
		if (!flag) {
			dao.updateSetting(username, config);
		} else {
			dao.saveSetting(username, config);
		}
	}

	@Override
	public final Account findByUsername(String username) {
		return dao.findSetting(username);
	}

	/**
	 * find the stored value for the given account name.
	 * 
	 * @param accountName
	 * @return
	 */
	@Override
	public final String findTokenFor(String accountName) {
		return dao.getSettingValue(accountName);
	}

}
