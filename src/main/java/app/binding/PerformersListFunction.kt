package app.binding

import app.favorites2.ListProvider
import com.allevan.event.performers.data.repository.PerformerRepository
import kotlinx.coroutines.flow.first

class PerformersListFunction(
    private val repository: PerformerRepository,
) {
    /**
     * Suspends until the repository first emits, then maps that one snapshot only. Later updates
     * are not seen, and tags become the tint color.
     */
    suspend operator fun invoke(): List<ListProvider.Element> =
        repository.performers().first().map {
            ListProvider.Element(
                uuid = it.itemId,
                order = it.order,
                name = it.name,
                subtitle = it.subtitle,
                tintColor = it.tags,
                photoUrls = it.photos.toList(),
            )
        }
}
