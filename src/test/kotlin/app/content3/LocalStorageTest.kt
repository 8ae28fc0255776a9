/*
 * Covers two stores. UrlParamResolver fills URL placeholders from the local storage of a project,
 * and ConcreteLayoutDataProvider keeps one decoded value per layout id. Keys made with
 * StorageKey.create belong to one project, while the "@/" key reads the same from every project.
 */
package app.content3

import android.content.Context
import com.allevan.core.localstorage.LocalStorageQueryCondition.LocalStorageQueryConditionData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import layout.ConcreteLayoutDataProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {

    @Test
    fun urlParamsAreFilledFromTheProjectsLocalStorage() {
        val context: Context = AppDependencies.instance().inject()
        val storage = SharedPreferencesStorage(context.getSharedPreferences("localStorageTest", Context.MODE_PRIVATE))
        // The same key is stored for two projects with different values, to show which one each
        // resolver reads.
        ValueSetter(storage, StorageKey.create(StorageKey("city"), "pax"))("New York")
        ValueSetter(storage, StorageKey.create(StorageKey("city"), "other"))("Paris")
        // Stored as raw JSON text so a placeholder can pick a field out of the object.
        storage.put(StorageKey.create(StorageKey("attendee"), "pax"), """{"id":" a 1 ","tags":[]}""")
        ValueSetter(storage, StorageKey("@/installationId"))("inst-1")

        val resolver = UrlParamResolver("pax", storage)
        // Values are URL-encoded: "New York" becomes "New+York". The attendee id is trimmed before
        // encoding, so " a 1 " becomes "a+1". A missing placeholder ending in ? becomes empty, and
        // a repeated placeholder is filled each time.
        assertEquals(
            "https://x.test/e?c=New+York&id=a+1&i=inst-1&o=&c2=New+York",
            resolver.substitute("https://x.test/e?c={city}&id={attendee['id']}&i={@/installationId}&o={missing?}&c2={city}"),
        )
        // Another project reads its own keys; the installation-wide ones stay shared.
        assertEquals("https://x.test/Paris/inst-1", resolver.withProject("other").substitute("https://x.test/{city}/{@/installationId}"))
        // A required parameter that is missing or not a primitive fails.
        assertThrows(IllegalArgumentException::class.java) { resolver.substitute("https://x.test/{missing}") }
        assertThrows(IllegalArgumentException::class.java) { resolver.substitute("https://x.test/{attendee['tags']}") }
    }

    @Test
    fun layoutDataIsAddedOnceReadBackAndCleared() {
        val scope: CoroutineScope = AppDependencies.instance().inject("singleThreadScope")
        // Runs after the writes queued on the single-thread scope before it.
        fun flush() = runBlocking { scope.launch { }.join() }
        // Backed by an empty MapStorage, and writes run on the shared single-thread scope.
        val provider = ConcreteLayoutDataProvider(UrlParamResolver("pax", MapStorage()), scope)
        // Decodes the stored text back into the data class when getLayoutData reads an id.
        val read = { text: String -> Json.decodeFromString(LocalStorageQueryConditionData.serializer(), text) }
        val first = LocalStorageQueryConditionData("k", "a")

        provider.addLayoutData(3, first)
        flush()
        // A second value for the same id does not replace the first, as the read below shows.
        provider.addLayoutData(3, LocalStorageQueryConditionData("k", "b"))
        flush()
        assertEquals(first, provider.getLayoutData(3, read))
        // Id 4 never had data, so the read returns null.
        assertNull(provider.getLayoutData(4, read))
        provider.clear()
        assertNull(provider.getLayoutData(3, read))
    }
}
