package app.di.bindings

import app.reminders.RemindersFeature

/**
 * Constructor reference for [RemindersFeature].
 */
object HolderFactory : Function0<Any> {
    /**
     * Every call builds a new RemindersFeature; nothing is cached here.
     */
    override fun invoke(): Any = RemindersFeature()
}
