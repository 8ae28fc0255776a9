package app.modules.core

/** A shown screen for analytics: its name from the content and its type (screen id). */
data class ScreenEvent(val screenName: String, val screenId: String)
