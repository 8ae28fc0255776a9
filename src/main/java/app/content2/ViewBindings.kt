/*
 * Loads remote images into ImageViews and fills TextViews with localized text. An image comes from
 * an injected ImageService as a flow of states, which is collected in a caller-supplied coroutine
 * scope. The view's tag records the URL of the image on show: loadImageAsync writes it on success,
 * and loadImageIfNeeded reads it to skip a repeat load. Two of the text helpers clear and hide the
 * view when given null.
 */
package app.content2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textview.MaterialTextView
import com.allevan.core.asset.recipe.Asset
import images.ImageService
import images.ImageState
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution

fun ImageView.loadImageIfNeeded(
    url: String?,
    lifecycleScope: LifecycleCoroutineScope,
    variant: Asset.Format.Variant = Asset.Format.Variant.THUMBNAIL,
    onResult: (Result<Any?>) -> Unit = {}
): Job? {
    // The tag holds the URL of the image currently shown
    val alreadySet = tag != null && tag == url.toString() && drawable != null

    // Returns null because no new load is started when this URL's image is already displayed.
    if (alreadySet) return null

    // Clears the previous image so it isn't shown while the new one loads.
    setImageDrawable(null)
    return loadImageAsync(url, lifecycleScope, variant = variant, onResult = onResult)
}
fun ImageView.loadImageAsync(
    url: String?,
    lifecycleScope: CoroutineScope,
    isProtected: Boolean = false,
    shouldCache: Boolean = false,
    variant: Asset.Format.Variant? = null,
    onResult: (Result<Any?>) -> Unit = {}
): Job {
    // The image service is resolved from the app dependency container on every call.
    val imageLoader = Resolution.unwrap(
        AppDependencies.instance().resolve(ImageService::class, Unit, ArgsHolder())
    ) as ImageService
    val source = imageLoader.loadImage(
        url, isProtected, shouldCache, variant?.name
    )

    // flowOn moves only the upstream loading to IO, so the onEach handler that touches the view
    // runs in the given scope's context.
    return source.flowOn(Dispatchers.IO)
        .onEach { result ->
        when (result) {
            is ImageState.Success -> {
                val drawable = result.drawable

                setImageDrawable(drawable)
                // The tag is written only after success, so a failed load leaves loadImageIfNeeded
                // free to try this URL again.
                tag = url.toString()
                onResult(Result.success(drawable))
            }

            is ImageState.Error -> {
                onResult(Result.failure(result.exception))
            }

            is ImageState.Loading -> Unit
        }
        }
        .launchIn(lifecycleScope)
}

/**
 * Leaves the current text untouched on null, unlike the two helpers below, which clear and hide
 * the view.
 */
fun TextView.setTextLocalized(placeHolder: String?){
    if (placeHolder != null) {
        text = AppDependencies.instance().inject<Localization>().localize(placeHolder)
    }
}
fun MaterialTextView.setLocalizedHtml(localizationService: Localization, placeHolder: String?) {
    if (placeHolder != null) {
        val raw = localizationService.localize(placeHolder)
        // Parses HTML into styled text, and trim removes whitespace such as the trailing newlines
        // added after block tags.
        val formatted = android.text.Html.fromHtml(raw, android.text.Html.FROM_HTML_MODE_LEGACY)
        text = formatted.trim()
        visibility = View.VISIBLE
    } else {
        // A null placeholder clears the text and hides the view so it takes no layout space.
        text = ""
        visibility = View.GONE
    }
}
fun TextView.setLocalizedText(localizationService: Localization, text: String?){
    if (text != null) {
        this.text = localizationService.localize(text)
        visibility = View.VISIBLE
    } else {
        this.text = ""
        visibility = View.GONE
    }

}
