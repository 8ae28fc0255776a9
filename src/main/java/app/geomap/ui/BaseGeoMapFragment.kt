/*
 * Base class for data-backed map fragments. It holds an optional bottom sheet behavior and one
 * sheet callback, and on attach it registers a back callback for the sheet.
 */
package app.geomap.ui

import android.content.Context
import android.view.View
import app.fragment.DataFragment
import app.serialization.JsonEncodable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.allevan.lorroren.rootview.RootViewState

public abstract class BaseGeoMapFragment<T : JsonEncodable<T>> public constructor(
    data: T?,
) : DataFragment<T>(data) {
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The tracker is nullable, so no back callback is added when it is absent.
        RootViewState.tracker?.addCallback(this, BottomSheetBackCallback(this))
    }

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    internal val bottomSheetCallback = BottomSheetCallback(this)
}
