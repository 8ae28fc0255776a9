/*
 * Holds the localizer, maps repository, widget resolver and favorites filter that location detail
 * code reads through this view model, plus one mutable slot for widget items.
 */
package app.locationdetail

import androidx.lifecycle.ViewModel
import app.favorites.FavoritesFilter
import localization.Localization
import app.maps2.MapsRepository
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView

public class LocationDetailViewModel(
    public val localizer: Localization,
    public val repository: MapsRepository,
    public val widgetResolver: WidgetResolver,
    public val favorites: FavoritesFilter<String>
) : ViewModel() {

    /**
     * Starts null and holds whatever widget item list a caller assigns.
     */
    public var pendingTags: ArrayList<WidgetCollectionView.WidgetItem>? = null
}
