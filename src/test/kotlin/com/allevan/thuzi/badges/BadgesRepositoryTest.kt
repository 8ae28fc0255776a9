/*
 * Tests BadgesRepository against a Python stub server. The register helper starts the stub, which
 * accepts only "tok-1", and writes its URL and a given token into the project's thuzi store. Each
 * test then collects the whole flow from downloadImage. The main test checks the sequence of
 * emitted lists, the parsed badge fields, the image files left in the badges directory and a
 * second read that starts from storage. The other two check that a missing token raises
 * NoSuchElementException and a rejected one raises IOException.
 */
package com.allevan.thuzi.badges

import app.content3.UrlParamResolver
import com.allevan.thuzi.badges.data.Badge
import com.allevan.thuzi.badges.data.BadgesRepository
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class BadgesRepositoryTest {

    /**
     * Nullable because the stub is started only when register runs; stopStub skips the close when
     * it is null.
     */
    private var server: StubServer? = null

    @After
    fun stopStub() {
        server?.close()
    }

    /** Starts stubs/badges/server.py and stores its URL and the token as the registration would. */
    private fun register(token: String?) {
        // The second argument is the token the stub accepts, so register("other") yields a token
        // it refuses.
        val port = StubServer("stubs/badges/server.py", "tok-1").also { server = it }.port
        val store = AppDependencies.instance().inject<UrlParamResolver>().projectStore.thuziStore
        // The stub listens on the loopback address at a port chosen at start.
        store.apiUrl.set("http://127.0.0.1:$port/")
        store.userToken.set(token)
    }

    private fun repository(): BadgesRepository = AppDependencies.instance().inject()

    @Test
    fun fetchesStoresAndDownloadsTheBadges() {
        register("tok-1")
        // The badges directory path is injected under the name "badges". A stale file is written
        // there first so the test can see whether the download clears it.
        val directory = File(AppDependencies.instance().inject<String>("badges"))
        File(directory.apply { mkdirs() }, "obsolete.png").writeText("old")

        // Three images are downloaded, which matches the three files checked in the directory
        // below.
        val emissions = runBlocking { repository().downloadImage("fr-FR").toList() }

        // stored (none yet), fetched, then once per downloaded image (the earned badge keeps only its earned one)
        assertEquals(listOf(0, 2, 2, 2, 2), emissions.map { it.size })
        // The second emission is the fetched list, with the earned badge first.
        val earned = emissions[1][0] as Badge.EarnedBadge
        assertEquals("Premier pas", earned.name)
        // The earned time is kept as epoch milliseconds.
        assertEquals(1714557600000L, earned.earnedAt)
        val unearned = emissions[1][1] as Badge.UnearnedBadge
        assertEquals("Visit three stages", unearned.hint)
        // Only the downloaded images remain, including the locked variant of the unearned badge.
        assertEquals(setOf("b1.png", "b2.png", "b2-locked.png"), directory.list()!!.toSet())
        // The file written before the download is gone.
        assertFalse(File(directory, "obsolete.png").exists())
        // the stored list comes first on the next read, and images load from the directory
        assertEquals(emissions[1], runBlocking { repository().downloadImage("fr-FR").toList() }.first())
        // loadImage reads the earned badge's image back from the directory filled above.
        assertNotNull(repository().loadImage(earned))
    }

    @Test
    fun withoutATokenNothingIsFetched() {
        register(null)
        // With no token stored, collecting the flow throws before any request is made.
        val error = assertThrows(NoSuchElementException::class.java) {
            runBlocking { repository().downloadImage("en").toList() }
        }
        // The message must name the store key that was empty.
        assertTrue(error.message!!.contains("thuzi/userToken"))
    }

    @Test
    fun aRejectedTokenFails() {
        register("other")
        // The stub refuses "other", so collecting the flow must end in an IOException.
        assertThrows(java.io.IOException::class.java) {
            runBlocking { repository().downloadImage("en").toList() }
        }
    }
}
