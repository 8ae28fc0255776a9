package app.content2

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleCoroutineScope

/** Attaches the main activity's overlay ComposeView: its composition is disposed with the view's lifecycle owner. */
class LifecycleComposeViewAttacher : ComposeViewAttacher {
    // What the overlay shows is not in the sources; only the lifetime of its composition is set here.
    override fun attach(view: ComposeView, owner: LifecycleCoroutineScope) {
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
}
