/*
 * Coordinates the content lifecycle: current, latest and stored contents come from `state`, the
 * choice of contents comes from `selector`, and the actual work is done by `processorSet`.
 * Registered listeners are kept in a set. For each content, only the listeners that the content
 * lists are passed to process or apply. After a successful apply, stale contents are cleaned, the
 * latest content is recorded, and unneeded resettable listeners are reset. On failure, both
 * operations save history and rethrow.
 */
package com.allevan.core.content.manager

import app.remotestate.registry.RemoteStateRegistry
import configuration.ConfigurationHolder
import app.content.serializers.ContentFilter
import app.content.serializers.ContentManager
import app.content.serializers.ContentProcessor
import app.content.serializers.ContentRepository
import app.content.serializers.ContentStatus
import app.content.serializers.ProjectCleaner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.content.Recipe as ProgressListener
import recipe.Resettable
import recipeutils.recipeKeys

class ContentManagerImpl(
  private val processorSet: ContentProcessor,
  private val selector: ContentFilter,
  private val state: ContentManager,
  private val configuration: ConfigurationHolder,
  private val cleaner: ProjectCleaner,
  private val logger: RemoteStateRegistry,
) : ContentRepository,
  ContentStatus {

  /**
   * Set equality means a listener registered twice is stored once. Only members whose key a
   * content requires take part in processing; the rest may be reset after apply.
   */
  private val recipes = mutableSetOf<ProgressListener>()

  override val contentsFlow: Flow<Content?> get() = state.contentsFlow

  override val activeContent
    get() = state.currentContent

  override val name
    get() = state.version

  override val latestContent: Content? get() = state.latestContent

  override fun registerListener(recipe: ProgressListener) {
    recipes += recipe
  }

  /**
   * This exposes the same flow as `contentsFlow`, typed as a `StateFlow`.
   */
  override val statusFlow: StateFlow<*>
    get() = state.contentsFlow

  /**
   * The current state and the registered keys are handed to the selector. It returns null when
   * some content is already current, or when its best candidate equals the latest content.
   */
  override fun findContent(project: String): Content? {
    val allContents = state.allContents
    val registeredRecipeKeys = recipeKeys(recipes)
    val latestContent = state.latestContent
    val currentContent = state.currentContent

    return selector.selectContent(allContents, registeredRecipeKeys, project, latestContent, currentContent)
  }

  override suspend fun apply(
    content: Content,
    recalls: Boolean,
  ): Content {
    try {
      logger.debug("Applying started for content: $content")
      val contentRecipeKeys = content.recipeKeys
      // The match is by key. For example, content keys {A, B} and registered {A, C} pass only A to
      // the processor.
      val matchingRecipes = recipes.filter { contentRecipeKeys.contains(it.key) }.toSet()
      var processedContent = processorSet.apply(content, matchingRecipes)
      // The processed content is published when `recalls` is true or when it equals the current
      // content; otherwise null is published.
      state.publishContent(
        if (recalls ||
          (recalls == false && processedContent == state.currentContent)) {
          processedContent
        } else {
          null
        },
      )

      // Content history cleanup
      cleanupStaleContents()

      state.setLatestContent(processedContent)

      // Reset is driven by the keys of the processed content, not the input.
      resetRecipes(processedContent)

      logger.info("Applied content: $content")
    } catch (throwable: Throwable) {
      logger.warn("Applying failed for content: $content", throwable)
      // On failure the content is cleaned and history is saved. A non-`ContentApplyException` is
      // then wrapped as `Unexpected` along with the content.
      processorSet.clean(content)
      state.saveHistory()
      throw if (throwable is ContentApplyException) {
        throwable
      } else {
        ContentApplyException.Unexpected(throwable, content)
      }
    }
    return content
  }

  override suspend fun process(
    content: Content,
    recalls: Boolean,
  ): Content {
    try {
      logger.debug("Processing started for content: $content")
      // Only when `recalls` is true is the state told to process the content before it is opened.
      if (recalls) {
        state.processContent(content)
      }

      processorSet.open(content)

      val contentRecipeInfo = content.recipeInfos
      // Unlike apply, matching here compares each key's `info` with the content's `recipeInfos`.
      val matchingRecipes =
        recipes.filter { contentRecipeInfo.contains(it.key.info) }.toSet()

      val processedContent = processorSet.process(content, matchingRecipes)

      // History is saved on both success and failure.
      state.saveHistory()
      logger.info("Processed content: $content")
      return processedContent
    } catch (throwable: Throwable) {
      state.saveHistory()
      logger.error("Processing failed for content: $content", throwable)
      throw throwable
    }
  }

  override fun getContentsByName(project: String): Set<Content> {
    val allContents = state.allContents
    val registeredRecipeKeys = recipes.map { it.key }.toSet()
    return selector.filterContents(allContents, registeredRecipeKeys, project)
  }

  override fun getCurrentContent(): Content? {
    // With no version the method returns null at once; otherwise the version is used as the
    // project to look up.
    val version = state.version ?: return null
    return findContent(version)
  }

  override fun getContentNames(): Set<String> {
    val version = state.version
    val allContents = state.allContents
    return selector.collectContentNames(version, allContents)
  }

  private suspend fun cleanupStaleContents() {
    val flow = configuration.flow
    // A missing config skips cleanup with only a warning, so apply still succeeds.
    if (flow.value?.contentConfig == null) {
      val message = "ContentConfig should never be null here. Current content : ${state.latestContent}"
      logger.warn(message)
      return
    }

    val allContents = state.allContents
    val registeredRecipeKeys = recipeKeys(recipes)
    val latestContent = state.latestContent
    val currentContent = state.currentContent
    val coreConfig = flow.value?.contentConfig ?: throw IllegalStateException()

    val staleContents = selector.retainContents(
      contents = allContents,
      recipeKeys = registeredRecipeKeys,
      latestContent = latestContent,
      currentContent = currentContent,
      contentConfig = coreConfig,
    )
    // Every content the selector returns is cleaned by the processor.
    for (staleContent in staleContents) {
      processorSet.clean(staleContent)
    }

    // `allContents` is re-read after cleaning, so the cleaner receives the project names of
    // contents not in the Cleaned state.
    val projects = selector.getContentKeys(state.allContents)
    cleaner.cleanProjectsData(projects)
  }

  private fun resetRecipes(finalContent: Content) {
    val requiredRecipeKeys = finalContent.recipeKeys
    recipes
      .filter {
        // Only listeners implementing `Resettable` whose key the final content does not require
        // are reset.
        recipes.contains(it) && !requiredRecipeKeys.contains(it.key) && it is Resettable
      }
      .forEach { (it as Resettable).reset() }
  }
}
