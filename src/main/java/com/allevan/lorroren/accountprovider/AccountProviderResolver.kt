package com.allevan.lorroren.accountprovider

import analytics.AnalyticsTracker
import args.ArgsHolder
import common.unwrap
import container.Module
import logging.error

class AccountProviderResolver(
  val registry: Module,
  val logger: AnalyticsTracker,
) : AccountProviderLookup {

  /**
   * This never throws. Any resolution failure, or a result that is null or not an AccountProvider,
   * fails the cast, gets logged and returns null.
   */
  override fun resolve(key: AccountProvider.Key): AccountProvider? = try {
    unwrap(registry.resolve(AccountProvider::class, key, ArgsHolder(*arrayOf<Any?>(null)))) as AccountProvider
  } catch (error: Throwable) {
    logger.error("Couldn't resolve AccountProvider $key", error)
    null
  }
}
