package images

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.Flow

/**
 * The app's images: a content image (an asset name of the assets configuration, or an https URL)
 * loaded as a drawable.
 */
interface ImageService {

    /**
     * The states of loading [url]: Loading, then Success with the drawable or Error. The flags
     * ask for animated or transformed images; [variant] names a size variant when there is one.
     */
    fun loadImage(url: String?, shouldAnimate: Boolean, shouldTransform: Boolean, variant: String?): Flow<ImageState>

    /** Width over height of [url]'s image when it is already loaded, else null. */
    fun aspectRatio(url: String): Float?
}

/** A step of an image load. */
sealed class ImageState {
    abstract val drawable: Drawable?

    data class Loading(override val drawable: Drawable?) : ImageState()

    data class Success(override val drawable: Drawable) : ImageState()

    data class Error(val exception: Throwable) : ImageState() {
        override val drawable: Drawable? get() = null
    }
}
