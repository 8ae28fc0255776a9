/*
 * Contract for hooking a ComposeView up to a lifecycle coroutine scope.
 */
package app.content2

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleCoroutineScope

interface ComposeViewAttacher {
    fun attach(view: ComposeView, owner: LifecycleCoroutineScope)
}
