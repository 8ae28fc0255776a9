/*
 * Describes a source of account details delivered as a Flow, identified by a serializable Key
 * whose name and version default to fixed values; AccountInfo keeps the details in a
 * LinkedHashMap, which preserves insertion order.
 */
package com.allevan.lorroren.accountprovider

import kotlinx.coroutines.flow.Flow
import java.util.LinkedHashMap
import app.serialization.JsonEncodable
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

interface AccountProvider {
  fun getInfo(): Flow<AccountInfo>

  interface AccountProviderSpec : JsonEncodable<AccountProviderSpec>

  @Serializable
  data class Key(
    @Required val name: String = "Thuzi.AccountProvider",
    @Required val version: Int = 1,
  )

  data class AccountInfo(
    val info: LinkedHashMap<String, Any?>,
  )
}
