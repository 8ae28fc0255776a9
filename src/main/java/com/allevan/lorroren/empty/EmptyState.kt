package com.allevan.lorroren.empty

/** What an empty screen shows: a title and a message (text keys), an image name, an optional button text key, and the screen's name. */
data class EmptyState(
    val title: String,
    val message: String,
    val image: String?,
    val button: String?,
    val screenName: String,
)
