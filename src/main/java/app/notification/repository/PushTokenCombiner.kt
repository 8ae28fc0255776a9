/*
 * Combiner for the push token property that ignores the project storage and key and returns the
 * new value unchanged.
 */
package app.notification.repository

import app.content3.ProjectStorage
import app.content3.StorageKey

internal object PushTokenCombiner :
    Function3<ProjectStorage, StorageKey, String, String> {
    override operator fun invoke(first: ProjectStorage, second: StorageKey, new: String): String {
        return new
    }
}
