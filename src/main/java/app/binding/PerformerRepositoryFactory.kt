package app.binding

import app.performers.PerformersSource
import com.allevan.event.performers.data.repository.PerformerRepository

/**
 * Each invoke wraps the given PerformerRepository in a new PerformersSource.
 */
object PerformerRepositoryFactory {
    operator fun invoke(repository: PerformerRepository): PerformersSource = PerformersSource(repository)
}
