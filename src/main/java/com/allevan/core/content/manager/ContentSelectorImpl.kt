/*
 * Selection rules over sets of contents. `filterContents` finds the usable contents of one
 * project, newest first, and `selectContent` takes the top one only when nothing is current.
 * `retainContents` decides which contents should be cleaned, protecting the latest content and the
 * next candidate. The last two functions list project names from state histories. Draft contents
 * count as usable only while the store has a passcode.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.ota.OTAContent
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.core.recipe.CoreConfiguration
import app.content.serializers.ContentFilter
import draftcontent.DraftContentManager
import java.time.Duration
import java.time.Instant

internal class ContentSelectorImpl(
  private val version: Int,
  private val store: DraftContentManager,
) : ContentFilter {

  /**
   * This is the time limit for contents whose latest state is still in progress.
   */
  private val expiry = Duration.ofMinutes(10L)

  override fun filterContents(
    contents: Set<Content>,
    recipeKeys: Set<ContentRecipeKey>,
    project: String,
  ): Set<Content> {
    // A content is kept only if every one of its keys is among the registered keys whose `info` it
    // lists, besides matching schema, project, draft passcode and a Processed or Applied state.
    val filteredContents = contents.filter {
      it.schema == version &&
          it.project == project &&
          (it.type != OTAContent.Type.Draft || store.passcode != null) &&
          (it.stateHistory.latestState() is State.Processed || it.stateHistory.latestState() is State.Applied) &&
          it.recipeKeys.isNotEmpty() &&
          it.recipeInfos.isNotEmpty() &&
          recipeKeys.filter { key -> it.recipeInfos.contains(key.info) }.toSet().containsAll(it.recipeKeys)
    }
    // `toSet` keeps the sorted order, so `firstOrNull` callers get the newest content.
    return filteredContents.sortedByDescending { it.timestamp }.toSet()
  }

  override fun selectContent(
    contents: Set<Content>,
    recipeKeys: Set<ContentRecipeKey>,
    project: String,
    latestContent: Content?,
    currentContent: Content?,
  ): Content? {
    // For example, if the newest candidate equals the latest content, null is returned.
    if (currentContent == null) {
      val content = filterContents(contents, recipeKeys, project).firstOrNull()
      if (content != latestContent) {
        return content
      }
    }
    return null
  }

  override fun retainContents(
    contents: Set<Content>,
    recipeKeys: Set<ContentRecipeKey>,
    latestContent: Content?,
    currentContent: Content?,
    contentConfig: CoreConfiguration.ContentConfig,
  ): Set<Content> {
    // With neither latest nor current content known, nothing is cleaned.
    if (latestContent == null && currentContent == null) return emptySet()
    val projectChecked = (latestContent?.project ?: currentContent?.project)
      ?: throw IllegalStateException("No valid content has been found.")

    val nextContent = selectContent(contents, recipeKeys, projectChecked, latestContent, currentContent)

    val filteredContents = contents.filter { content ->
      val type = content.type
      val project = content.project
      val history = content.stateHistory

      // The first matching branch decides. A draft without a passcode is cleaned even if it is the
      // latest content.
      when {
        type == OTAContent.Type.Draft && store.passcode == null -> true
        history.latestState() is State.Cleaned || content == latestContent || content == nextContent
            || content.schema != version -> false

        // For example, with an `expirationSeconds` of 3600, a content whose latest state is over
        // an hour old is cleaned.
        history.latestState().timestamp.plus(Duration.ofSeconds(contentConfig.expirationSeconds)).isBefore(Instant.now())
            || contentConfig.projectsToClean.contains(project) -> true

        else -> when (history.latestState()) {
          is State.Created, is State.Opening, is State.Opened, is State.Processing, is State.Applying ->
            history.latestState().timestamp.plus(expiry).isBefore(Instant.now())

          is State.OpeningFailed, is State.ProcessingFailed, is State.ApplyingFailed, is State.Cleaned -> true
          is State.Processed, is State.Applied -> project == latestContent?.project
        }
      }
    }

    return filteredContents.toSet()
  }

  override fun collectContentNames(
    version: String?,
    allContents: Set<Content>,
  ): Set<String> {
    // Only Applied contents of other projects are listed, ordered newest applied first.
    return allContents.asSequence()
      .filter { it.project != version }
      .mapNotNull { content ->
        (content.stateHistory.latestState() as? State.Applied)?.let { content.project to it.timestamp }
      }
      .sortedByDescending { it.second }
      .map { it.first }
      .toSet()
  }

  override fun getContentKeys(allContents: Set<Content>): Set<String> {
    return allContents
      .filter { it.stateHistory.latestState() !is State.Cleaned }
      .map { it.project }
      .toSet()
  }
}
