package settings

/**
 * The session settings that follow the main activity's lifecycle (MainActivityBase adds them as an
 * observer in onCreate).
 */
// What they do on the activity's lifecycle events is not in the sources; the observer's defaults act on none.
class ConcreteSessionSettings : SessionSettings
