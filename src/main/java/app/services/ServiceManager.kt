package app.services

/**
 * Switches the app's services (the trackers and their aspects) on and off as the content's services
 * configuration says; it works from its construction on, so resolving it once at start is enough.
 */
interface ServiceManager
