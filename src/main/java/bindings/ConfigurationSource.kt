package bindings

import app.content.serializers.ContentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Where the services configuration comes from: the content, initialized once a content is applied. */
class ConfigurationSource(private val contentRepository: ContentRepository) {
    fun isInitializedFlow(): Flow<Boolean> = contentRepository.contentsFlow.map { it != null }.distinctUntilChanged()
}
