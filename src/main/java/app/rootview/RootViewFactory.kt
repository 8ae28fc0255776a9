package app.rootview

import app.layout.LayoutRequest

/**
 * Layout creation is synchronous; resolveSuspend is the only suspending step.
 */
interface RootViewFactory {
    fun createLayout(configuration: LayoutRequest, animated: Boolean): av.m0_2

    suspend fun resolveSuspend()
}
