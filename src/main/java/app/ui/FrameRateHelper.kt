/*
 * Forwards a requested frame rate to the view on API 35 and later, and @DoNotInline keeps this
 * guarded call in its own method.
 */
package app.ui

import android.os.Build
import android.view.View
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
internal object FrameRateHelper {
    @DoNotInline
    @JvmStatic
    fun setFrameRate(view: View, frameRate: Float) {
        view.setRequestedFrameRate(frameRate)
    }
}
