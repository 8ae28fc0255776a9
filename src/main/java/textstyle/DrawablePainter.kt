/*
 * Turns image URLs or drawables into Compose painters. rememberImagePainter loads the URL through
 * the ImageService taken from the composition locals. It shares the conflated flow of image
 * states, replaying one state, on an IO scope, and passes the latest drawable to
 * rememberDrawablePainter. Until a drawable arrives, that painter is a RatioPainter sized by the
 * aspect ratio. intrinsicSize packs a drawable's dimensions into one Long.
 */
package textstyle

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.painter.Painter
import com.allevan.lorroren.ui.compose.DrawablePainter
import com.allevan.lorroren.ui.compose.RatioPainter
import images.ImageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.shareIn

internal fun Drawable.intrinsicSize(): Long {
    if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        val width = intrinsicWidth.toFloat()
        val height = intrinsicHeight.toFloat()
        // The width's float bits go in the high 32 bits and the height's in the low 32 bits. For
        // example, 10×20 packs 0x41200000 above 0x41A00000.
        return width.toRawBits().toLong().shl(32) or
                (height.toRawBits().toLong().and(0xFFFFFFFF))
    }
    // NaN in both halves: an unspecified size
    return 9205357640488583168L
}

@Composable
internal fun rememberImagePainter(
    url: String?,
    shouldAnimate: Boolean = false,
    shouldTransform: Boolean = false,
): Painter {
    val scope = rememberCoroutineScope { Dispatchers.IO }
    val imageService = CompositionProviders.imageProvider.current
    // The aspect ratio is looked up only for images that are neither animated nor transformed;
    // otherwise it stays null.
    val aspectRatio = url
        ?.takeUnless { shouldAnimate || shouldTransform }
        ?.let { imageService.aspectRatio(it) }

    // The flow is keyed on url only, so a change to shouldAnimate or shouldTransform keeps the
    // flow already built.
    val images = remember(url) {
        imageService.loadImage(url, shouldAnimate, shouldTransform, null)
            .conflate()
            .shareIn(scope, SharingStarted.WhileSubscribed(replayExpirationMillis = 0), replay = 1)
    }
    val state by images.collectAsState(initial = ImageState.Loading(null))

    return rememberDrawablePainter(drawable = state.drawable, aspectRatio = aspectRatio)
}

@Composable
internal fun rememberDrawablePainter(
    drawable: Drawable?,
    aspectRatio: Float? = null,
): Painter {
    val painter = remember(drawable) {
        if (drawable == null) {
            RatioPainter(aspectRatio)
        } else {
            // mutate stops changes made through this painter from reaching other drawables that
            // share the same constant state.
            DrawablePainter(drawable.mutate())
        }
    }

    return painter
}

private val lazyDefault = lazy(LazyThreadSafetyMode.NONE) {
    arrayOfNulls<IntRange?>(2)
}
