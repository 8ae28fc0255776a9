package app.content2

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleCoroutineScope
import dependencies.AppDependencies
import dependencies.inject

/** Attaches the main activity's overlay ComposeView: its composition is disposed with the view's lifecycle owner. */
class LifecycleComposeViewAttacher : ComposeViewAttacher {
    // The overlay shows the app's AppOverlay.
    override fun attach(view: ComposeView, owner: LifecycleCoroutineScope) {
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val overlay: AppOverlay = AppDependencies.instance().inject()
        view.setContent { overlay.Content() }
    }
}
