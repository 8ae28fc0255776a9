/*
 * Declares what a composer backend provides: composing and merging content into managed
 * compositions, recording reads, writes and invalidations, applying changes, and managing
 * listeners and observers. The open members default to doing nothing, returning null or an empty
 * composition local scope, so a subclass overrides only the hooks it needs. The abstract members
 * must always be provided.
 */
package app.compose

import app.collection.ElementSet
import app.inspection.InspectionData
import app.pause.PauseCallback
import kotlin.coroutines.CoroutineContext

internal abstract class ComposerBase {
    open fun onDispose() {}

    open val compositionLocalScope: CompositionLocalScope
        get() = EmptyCompositionLocalScope

    /**
     * The default keeps no change record for the write and returns null.
     */
    open fun recordWriteOf(value: ContentReference): ChangeRecord? = null

    open fun recordChanges(changes: MutableSet<InspectionData>) {}

    open fun recordInvalidation(invalidation: Invalidation) {}

    open fun onApplied() {}

    open fun onComposed(composer: Composer) {}

    abstract fun composeContent(composition: ManagedComposition, content: Composer.(Int) -> Unit)

    abstract fun mergeComposition(
        composition: ManagedComposition,
        pauseCallback: PauseCallback,
        content: Composer.(Int) -> Unit
    ): ElementSet<RecomposeScope>

    abstract fun recordReadOf(value: ContentReference)

    abstract val isComposing: Boolean

    abstract val hasPendingChanges: Boolean

    abstract val isDisposed: Boolean

    abstract val compositionId: Long

    abstract val composition: Composition?

    abstract val coroutineContext: CoroutineContext

    abstract fun registerComposition(composition: ManagedComposition)

    abstract fun recordComposition(reference: ContentReference, record: ChangeRecord, applier: NodeApplier<*>)

    /**
     * Like mergeComposition, this takes a pause callback and returns the set of recompose scopes
     * that result from the work.
     */
    abstract fun applyChanges(
        composition: ManagedComposition,
        pauseCallback: PauseCallback,
        scopes: ElementSet<RecomposeScope>
    ): ElementSet<RecomposeScope>

    abstract fun removeListener(scope: RecomposeScope)

    abstract fun addObserver(observer: CompositionWatcher)

    abstract fun removeObserver(observer: CompositionWatcher)
}
