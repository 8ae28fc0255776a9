package app.content2

import android.widget.ImageView
import dependencies.AppDependencies
import images.ImageService
import images.ImageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import parameters.ArgsHolder
import resolution.Resolution

/**
 * Loads the content image [name] into this view through the app's ImageService, neither animated
 * nor transformed; a failed load is logged and leaves the view as it was. [onState] sees each state after it is shown.
 */
fun ImageView.loadImageWithDefaults(name: String?, lifecycleScope: CoroutineScope, onState: ((ImageState) -> Any?)? = null): Job {
    val container = AppDependencies.instance()
    val images = Resolution.unwrap(container.resolve(ImageService::class, Unit, ArgsHolder())) as ImageService
    return images.loadImage(name, false, false, null)
        .onEach { state ->
            when (state) {
                is ImageState.Success -> setImageDrawable(state.drawable)
                is ImageState.Error -> container.logger.error("Image $name could not be loaded", state.exception)
                is ImageState.Loading -> Unit
            }
            onState?.invoke(state)
        }
        .launchIn(lifecycleScope)
}
