package com.allevan.core.content.initialcontent

import analytics.AnalyticsTracker
import app.content.serializers.ContentRepository
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.metrics.MetricsProvider
import app.storage2.StorageManager
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import content.InitialContentSource
import java.io.File

/**
 * The first start's content: while the app holds no usable content of the run configuration's
 * project (none yet, or only of a deprecated project), the bundled archive [RunConfiguration.Content.fileName]
 * is copied out of the APK into the project's files, processed and applied. Returns the content
 * the app starts with, or Unit when there is neither one nor a bundled archive.
 */
class ConcreteContentInitializer(
    private val repository: ContentRepository,
    private val runContent: RunConfiguration.Content,
    private val storage: StorageManager,
    private val tracker: AnalyticsTracker,
) : InitialContentSource {

    override suspend fun fetchContent(): Any {
        val active = repository.latestContent
        if (active != null && active.project !in runContent.deprecatedProjects) return active
        val fileName = runContent.fileName ?: return active ?: Unit
        val bundled = repository.getContentsByName(runContent.project)
            .firstOrNull { it.version == runContent.version && it.schema == runContent.schema }
        val content = bundled ?: repository.process(
            Content(
                ContentArchive(copyArchive(fileName), runContent.secret),
                runContent.version,
                runContent.schema,
                runContent.project,
            ),
            true,
        )
        val applied = repository.apply(content, false)
        tracker.track(InitialContentEvent(applied.project, applied.version))
        return applied
    }

    /** The asset is read into the cache by the storage, then kept in the project's files. */
    private suspend fun copyArchive(fileName: String): File {
        val asset = storage.getAssetAsFile(fileName)
        val target = File(storage.getProjectFilesStorage(runContent.project), File(fileName).name)
        asset.copyTo(target, overwrite = true)
        storage.deleteFile(asset)
        return target
    }

    private class InitialContentEvent(private val project: String, private val version: Int) : EventVisitor {
        override fun visit(metrics: MetricsProvider) {
            metrics.logEvent(
                EventName("content/initial_applied"),
                mapOf(EventParameter("project") to project, EventParameter("version") to version.toString()),
            )
        }
    }
}
