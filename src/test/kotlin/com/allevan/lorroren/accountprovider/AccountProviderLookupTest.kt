/*
 * Resolves account providers by key through the lookup bound in the started app's container. A
 * known key returns a provider whose info flow is read once. An unknown key returns null.
 */
package com.allevan.lorroren.accountprovider

import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account provider lookup (AccountProviderAssembly, loaded by LorroRenAssembly) from the started app's container. */
@RunWith(RobolectricTestRunner::class)
class AccountProviderLookupTest {

    /**
     * Injected once, when the test instance is built.
     */
    private val lookup = AppDependencies.instance().inject<AccountProviderLookup>()

    @Test
    fun findsTheThuziAccountProviderByItsKey() {
        // `!!` fails the test if no provider is bound to this key.
        val provider = lookup.resolve(AccountProvider.Key("Thuzi.AccountProvider", 1))!!
        // No attendee registered: no account info.
        assertTrue(runBlocking { provider.getInfo().first() }.info.isEmpty())
    }

    @Test
    fun anUnknownProviderKeyGivesNull() {
        // A key with no bound provider gives null rather than throwing.
        assertNull(lookup.resolve(AccountProvider.Key("Other.AccountProvider", 1)))
    }
}
