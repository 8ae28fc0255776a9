/*
 * Turns off automatic force-dark rendering for a single view on API 29 and later.
 */
package app.ui

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
internal object ForceDarkHelper {
    fun disableForceDark(view: View) {
        view.setForceDarkAllowed(false)
    }
}
