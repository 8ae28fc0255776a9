package app.model

/**
 * One page of location updates asked of the SyncRepository: the accuracy, the interval and the
 * fastest interval (-1 for the interval itself).
 */
data class LocationRequestSpec(
    val accuracy: Accuracy,
    val intervalMillis: Long,
    val minUpdateIntervalMillis: Long,
)
