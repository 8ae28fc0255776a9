/*
 * Sets a pressed flag to true when a press starts and back to false when it ends, and calls
 * onClick only for a completed tap.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Keeps the pressed state while a press lasts and calls onClick on tap
class ClickableWithColoredBackgroundHandler(
    private val pressed: MutableState<Boolean>,
    private val onClick: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                pressed.value = true
                tryAwaitRelease()
                pressed.value = false
            },
            onTap = { onClick() }
        )
    }
}
