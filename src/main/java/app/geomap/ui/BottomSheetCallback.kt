/*
 * When the bottom sheet becomes hidden, clears the selected pin and unselects the pins on the map.
 */
package app.geomap.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetCallback(
    val fragment: BaseGeoMapFragment<*>,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Ignores every state except hidden, and also fragments that are no longer added.
        if (newState != BottomSheetBehavior.STATE_HIDDEN || !fragment.isAdded) return

        // The cast throws ClassCastException for any other BaseGeoMapFragment subclass.
        fragment as GeoMapFragment
        if (fragment.viewModel.selectedPin.value != null) {
            fragment.viewModel.selectedPin.value = null
            fragment.unselectPins()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
