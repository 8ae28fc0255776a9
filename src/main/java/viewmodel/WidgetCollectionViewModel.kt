package viewmodel

import androidx.lifecycle.ViewModel
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import dependencies.AppDependencies
import dependencies.inject

/** The widget collection screen's state: its widget items, built once and kept across view recreations. */
internal class WidgetCollectionViewModel : ViewModel() {

    val resolver: WidgetResolver = AppDependencies.instance().inject()

    var items: List<WidgetCollectionView.WidgetItem>? = null
}
