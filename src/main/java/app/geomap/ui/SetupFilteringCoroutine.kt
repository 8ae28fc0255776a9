package app.geomap.ui

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ao.RefinementModule
import on.FilterProviderFactory

internal suspend fun GeoMapFragment.setupFiltering() {
    // Without a filter module name, the bar is neither shown nor initialized.
    val filterModuleName = data.filterModuleName ?: return
    with(binding) {
        filteringBar.run {
            isVisible = true
            initialize(
                filterProvider = FilterProviderFactory.Default,
                module = RefinementModule.Default,
                setupForModule = true,
                viewLifecycleScope = viewLifecycleOwner.lifecycleScope,
            )
            // The descriptor comes from the filter module name, resolved by the
            // filtering manager.
            val descriptor = viewModel.filteringManager.filterModuleForKey(
                filterModuleName,
                this@setupFiltering,
            )
            // An empty filter set hides the filters on the bar
            configure(descriptor.takeIf { it.filters.isNotEmpty() })
        }
    }
}
