package refresh

import kotlinx.coroutines.flow.Flow

/** Says when pending work may run: [enabled] emits whether it may run now, and again on each change. */
interface RefreshSource {
    fun enabled(): Flow<Boolean>
}
