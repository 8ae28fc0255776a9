package com.allevan.core.content.ota

import analytics.AnalyticsTracker
import app.content.serializers.ContentRepository
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.metrics.MetricsProvider
import app.ota.OTAManager
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.core.content.manager.Content
import draftcontent.DraftContentManager
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException
import otaservice.OtaService

/**
 * Checks the OTA server at [otaApiUrl] (the applied content's `ota.name`) for archives newer than
 * the contents the app holds, downloads them and has the content repository process them. OTA
 * archives are opened with the run configuration's secret and must have its schema; drafts are
 * asked for only while a draft passcode is set.
 */
class ConcreteOTAManager(
    private val otaService: OtaService,
    private val repository: ContentRepository,
    private val draftContentManager: DraftContentManager,
    private val runContent: RunConfiguration.Content,
    private val otaApiUrl: String,
    private val tracker: AnalyticsTracker,
) : OTAManager {

    /** The project the app shows: the applied content's, else the run configuration's. */
    private val project: String
        get() = repository.latestContent?.project ?: runContent.project

    override suspend fun fetchOTAContents(ttl: Duration): List<OTAContent> {
        val passcode = draftContentManager.passcode
        return otaService.fetchContents(otaApiUrl, project, runContent.schema, passcode, ttl)
            .filter { it.schema == runContent.schema }
            .filter { it.type != OTAContent.Type.Draft || passcode != null }
    }

    /**
     * The offered contents of the project [currentVersion] (the name the content status carries)
     * newer than every content of it the app already processed, newest first.
     */
    override suspend fun otaContentToProcess(currentVersion: String, ttl: Duration): List<OTAContent> {
        val known = repository.getContentsByName(currentVersion).maxOfOrNull { it.version } ?: Int.MIN_VALUE
        return fetchOTAContents(ttl)
            .filter { it.project == currentVersion && it.version > known }
            .sortedByDescending { it.version }
    }

    /** Downloads and processes [content]; false (and an analytics event) when either fails. */
    override suspend fun process(content: OTAContent, isUserAction: Boolean, ttl: Duration): Boolean {
        return try {
            val archive = otaService.download(content, ttl)
            repository.process(
                Content(ContentArchive(archive, runContent.secret), content.version, content.schema, content.project, content.type),
                true,
            )
            tracker.track(OtaEvent("ota/content_processed", content, isUserAction))
            true
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // ArchiveOpenerException is a Throwable, not an Exception.
            tracker.track(OtaEvent("ota/content_failed", content, isUserAction))
            false
        }
    }

    private class OtaEvent(
        private val name: String,
        private val content: OTAContent,
        private val isUserAction: Boolean,
    ) : EventVisitor {
        override fun visit(metrics: MetricsProvider) {
            metrics.logEvent(
                EventName(name),
                mapOf(
                    EventParameter("project") to content.project,
                    EventParameter("version") to content.version.toString(),
                    EventParameter("userAction") to isUserAction.toString(),
                ),
            )
        }
    }
}
