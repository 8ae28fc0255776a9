package com.allevan.core.content.manager

/** Why applying a content failed; anything unforeseen is wrapped in [Unexpected]. */
sealed class ContentApplyException(message: String, cause: Throwable?) : Exception(message, cause) {
    class Unexpected(cause: Throwable, val content: Content) :
        ContentApplyException("Unexpected error while applying $content: $cause", cause)
}
