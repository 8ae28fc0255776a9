/*
 * Keeps three schedule provider references that are each fetched only on the first read of their
 * lazy value and reused afterward.
 */
package analytics.events

import app.schedule.DisplayModeSerializerProvider
import app.schedule.HeaderStateSerializerProvider
import app.schedule.SelectedViewEnumProvider

object ComponentRegistry {
    /**
     * Default Kotlin lazy is synchronized, so concurrent first reads still run the lambda once.
     */
    internal val defaultComponent =
        lazy { SelectedViewEnumProvider }

    internal val displayModeComponent =
        lazy { DisplayModeSerializerProvider }

    internal val headerStateProviderComponent =
        lazy { HeaderStateSerializerProvider }
}
