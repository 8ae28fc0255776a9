/*
 * Robolectric tests of the ContentFilter the container binds, run over Content objects made by the
 * content helper. Each content gets a creation time some minutes before now and the history
 * Created, Opened, Processing, Processed. When last is not Processed, one more final state is
 * appended. The first test checks ordering and selection across project, schema and state; the
 * second checks which contents retainContents returns for cleaning.
 */
package com.allevan.core.content.manager

import app.content.serializers.ContentFilter
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.core.recipe.CoreConfiguration
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's content selector: the newest processed or applied content of a project in the run
 * configuration's schema is chosen; failed and expired contents are cleaned, the latest and the
 * next one kept.
 */
@RunWith(RobolectricTestRunner::class)
class ContentSelectorTest {

    private val key = ContentRecipeKey("Colors", 1)
    private val container = AppDependencies.instance()
    /**
     * This is the schema the run configuration expects; contents use it by default, so only
     * otherSchema differs.
     */
    private val schema = container.inject<RunConfiguration>().content.schema
    /**
     * All contents share one timestamp, so their relative ages are exact.
     */
    private val now = System.currentTimeMillis()

    /**
     * minutesAgo sets the Created time; for example, 30 gives now minus 1,800,000 ms.
     */
    private fun content(version: Int, minutesAgo: Long, last: State, schema: Int = this.schema, project: String = "demo-0001") =
        Content(ContentArchive(File("$project-$version.zip"), "s3cret"), version, schema, project,
            stateHistory = StateHistory(mutableListOf(State.Created(0, now - minutesAgo * 60_000)))).apply {
            recordState(State.Opened(setOf(key.info)))
            recordState(State.Processing())
            recordState(State.Processed(setOf(key)))
            // Processed is already recorded, so it is not added twice; any other last state is
            // appended after it.
            if (last !is State.Processed) recordState(last)
        }

    @Test
    fun newestProcessedOrAppliedContentOfTheProjectAndSchemaIsSelected() {
        val selector = container.inject<ContentFilter>()
        val older = content(1, 30, State.Processed(setOf(key)))
        val applied = content(2, 20, State.Applied())
        val failed = content(3, 10, State.ApplyingFailed("broken"))
        // This is the newest demo content by version, but its schema is one above the configured
        // one.
        val otherSchema = content(4, 5, State.Processed(setOf(key)), schema = schema + 1)
        // This is the most recent content overall, but it belongs to another project.
        val otherProject = content(5, 1, State.Applied(), project = "other-0001")
        val all = setOf(older, applied, failed, otherSchema, otherProject)

        // Only older and applied remain, newest first: otherSchema and otherProject are excluded,
        // and failed is dropped for its ApplyingFailed state.
        assertEquals(listOf(applied, older), selector.filterContents(all, setOf(key), "demo-0001").toList())
        // With no current content, applied, the newest remaining candidate, is suggested.
        assertEquals(applied, selector.selectContent(all, setOf(key), "demo-0001", null, null))
        // Nothing is suggested while a content is current, nor without the recipes it needs.
        assertEquals(null, selector.selectContent(all, setOf(key), "demo-0001", null, older))
        assertEquals(null, selector.selectContent(all, emptySet(), "demo-0001", null, null))
    }

    @Test
    fun failedAndExpiredContentsAreCleanedTheLatestAndNextKept() {
        val selector = container.inject<ContentFilter>()
        val latest = content(1, 30, State.Applied())
        val next = content(2, 20, State.Processed(setOf(key)))
        val failed = content(3, 10, State.ProcessingFailed("broken"))
        // It was applied two hours before now (7,200,000 ms), under an expiry of 3,600 s, that is
        // one hour.
        val expired = content(4, 0, State.Applied(now - 7_200_000), project = "old-0001")
        val config = CoreConfiguration.ContentConfig(expirationSeconds = 3_600)

        // latest is passed as the current content.
        val stale = selector.retainContents(setOf(latest, next, failed, expired), setOf(key), latest, null, config)
        // latest and next are kept; failed is returned for its ProcessingFailed state, and expired
        // for its age.
        assertEquals(setOf(failed, expired), stale)
    }
}
