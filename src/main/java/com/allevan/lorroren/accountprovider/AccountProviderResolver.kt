/*
 * Implements AccountProviderLookup by asking the binding resolver for an AccountProvider under the
 * given key, passing a single null argument. Any exception, including a failed cast of the result,
 * is logged through the tracker and yields null instead.
 */
package com.allevan.lorroren.accountprovider

import app.remotestate.registry.RemoteStateRegistry as AnalyticsTracker
import parameters.ArgsHolder
import resolution.Resolution.unwrap
import app.di.resolver.BindingResolver as Module

class AccountProviderResolver(
  val registry: Module,
  val logger: AnalyticsTracker,
) : AccountProviderLookup {

  override fun resolve(key: AccountProvider.Key): AccountProvider? = try {
    unwrap(registry.resolve(AccountProvider::class, key, ArgsHolder(*arrayOf<Any?>(null)))) as AccountProvider
  } catch (error: Throwable) {
    logger.error("Couldn't resolve AccountProvider $key", error)
    null
  }
}
