package app.model

/**
 * How precise the requested location updates are; GeofenceRegistry maps each to a Play services
 * Priority (BEST high accuracy, MEDIUM balanced, LOW low power, NONE passive).
 */
enum class Accuracy { BEST, MEDIUM, LOW, NONE }
