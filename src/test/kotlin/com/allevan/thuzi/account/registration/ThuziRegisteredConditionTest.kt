/*
 * Checks that ThuziRegisteredCondition matches params whose isRegistered equals the registered
 * flag stored for project "pax": with no flag stored it matches only false, and once the flag is
 * set true it matches only true. Each condition is built on a UrlParamResolver over the app's
 * shared-preferences storage.
 */
package com.allevan.thuzi.account.registration

import android.content.Context
import app.content3.SharedPreferencesStorage
import app.content3.UrlParamResolver
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThuziRegisteredConditionTest {

    @Test
    fun registrationConditionFollowsTheStoredFlagOfTheProject() {
        // The app's shared-preferences storage, for project "pax".
        val context: Context = AppDependencies.instance().inject()
        val storage = SharedPreferencesStorage(context.getSharedPreferences("thuziTest", Context.MODE_PRIVATE))
        val resolver = UrlParamResolver("pax", storage)
        val registered = Json.parseToJsonElement("""{"isRegistered":true}""")
        val unregistered = Json.parseToJsonElement("""{"isRegistered":false}""")

        // Nothing stored yet: the attendee counts as not registered.
        assertTrue(ThuziRegisteredCondition(resolver).matches(unregistered))
        // A missing flag is treated as false, so the registered params must not match.
        assertFalse(ThuziRegisteredCondition(resolver).matches(registered))

        // Writes the flag through the same resolver the conditions read from.
        resolver.projectStore.thuziStore.registered.set(true)
        // A new instance is built after the write, so it reads the flag as now stored.
        val condition = ThuziRegisteredCondition(resolver)
        assertTrue(condition.matches(registered))
        assertFalse(condition.matches(unregistered))
        // The first value of toFlow must match the synchronous matches result for the same params.
        assertTrue(runBlocking { condition.toFlow(registered).first() })
    }
}
