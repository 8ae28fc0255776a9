package app.binding

import app.favorites2.ListProvider
import com.allevan.event.performers.data.repository.PerformerRepository
import kotlinx.coroutines.flow.first

class PerformersListFunction(
    private val repository: PerformerRepository,
) {
    /**
     * Suspends until the repository first emits, then maps that one snapshot only. Later updates
     * are not seen; the first photo is the row's image.
     */
    suspend operator fun invoke(): List<ListProvider.Element> =
        repository.performers().first().map {
            ListProvider.Element(
                id = it.itemId,
                order = it.order,
                title = it.name,
                subtitle = it.subtitle,
                tags = it.tags,
                image = it.photos.firstOrNull(),
            )
        }
}
