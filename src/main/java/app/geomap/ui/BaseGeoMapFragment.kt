package app.geomap.ui

import android.content.Context
import android.view.View
import c.k0_2
import app.fragment.DataFragment
import app.serialization.JsonEncodable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.maps.geomap.GeoMapLayoutData

public abstract class BaseGeoMapFragment<T : JsonEncodable<T>> public constructor(
    data: GeoMapLayoutData,
) : DataFragment<T>(data) {
    /**
     * Final so subclasses cannot skip this registration; with no tracker, nothing is registered.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        RootViewState.tracker?.a(this, k0_2(WidgetCollectionCell(this, 0)))
    }

    /**
     * Null until a sheet behaviour is attached; the callback is created once per fragment.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    val bottomSheetCallback = BottomSheetCallback(this)
}
