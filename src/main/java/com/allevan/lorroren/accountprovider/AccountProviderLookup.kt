package com.allevan.lorroren.accountprovider

/** Finds the account provider bound under a key (AccountProvider.Key); null where none resolves. */
interface AccountProviderLookup {
  fun resolve(key: AccountProvider.Key): AccountProvider?
}
