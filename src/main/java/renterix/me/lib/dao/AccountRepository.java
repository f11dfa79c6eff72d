/*
 * Account data access keyed by Integer, with username lookup, per-username token lookup and a
 * token-based update.
 */
package renterix.me.lib.dao;

import renterix.me.lib.model.Account;

public interface AccountRepository extends BaseRepository<Account, Integer> {

  Account findByUsername(String username);

  void updateAccount(String token, Account account, boolean info);

  String findTokenFor(String username);
}
