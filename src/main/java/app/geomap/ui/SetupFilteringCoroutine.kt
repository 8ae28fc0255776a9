package app.geomap.ui

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ao.RefinementModule
import on.FilterProviderFactory

internal suspend fun GeoMapFragment.setupFiltering() {
    // Without a filter module name, the bar is neither shown nor initialized.
    if (data.filterModuleName == null) return
    with(binding) {
        filteringBar.run {
            isVisible = true
            initialize(
                filterProvider = FilterProviderFactory.Default,
                module = RefinementModule.Default,
                setupForModule = true,
                viewLifecycleScope = viewLifecycleOwner.lifecycleScope,
            )
            // The descriptor comes from the highlight data's audit errors, resolved by the
            // filtering manager.
            val descriptor = viewModel.filteringManager.filterModuleForKey(
                data.highlightDto.auditErrors,
                this@setupFiltering,
            )
            // An empty filter set hides the filters on the bar
            configure(descriptor.takeIf { it.filters.isNotEmpty() })
        }
    }
}
