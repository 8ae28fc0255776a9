/*
 * Extends the generic event handler with a handle method for FanscanEvent values.
 */
package app.bindings2

interface FanscanEventHandler : events.EventHandler {
    fun handle(event: app.screens2.FanscanEvent)
}
