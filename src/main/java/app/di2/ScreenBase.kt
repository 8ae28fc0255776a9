package app.di2

import app.state.StateOwner
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The content's widget collections, one for the app (WidgetsAssembly's singleton): the recipe and its local override
 * publish them to [collections], WidgetCollectionLookup reads them.
 */
class ScreenBase(
    val collections: MutableStateFlow<WidgetCollectionConfiguration?> = MutableStateFlow(null),
) : StateOwner<WidgetCollectionConfiguration?>(collections)
