/*
 * Combiner for the last registration property. It disregards the project storage and key and
 * returns the incoming registration unchanged, including null.
 */
package app.notification.repository

import app.content3.ProjectStorage
import app.content3.StorageKey
import com.allevan.core.notification.repository.Registration

internal object SecondArgumentCombiner :
    Function3<ProjectStorage, StorageKey, Registration?, Registration?> {
    override operator fun invoke(first: ProjectStorage, second: StorageKey, new: Registration?): Registration? {
        return new
    }
}
