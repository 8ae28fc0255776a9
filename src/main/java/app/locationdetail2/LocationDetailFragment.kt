package app.locationdetail2

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.favorites.ItemIdentifiable
import app.favorites.ObjectItemId
import app.fragment.DataFragment
import app.localization.text.localized
import app.locationdetail.LocationDetailFlow
import app.locationdetail.LocationDetailState
import app.locationdetail.LocationDetailViewModel
import app.mylocations.analytics.AddToMyLocationsAnalytics
import app.mylocations.analytics.RemoveFromMyLocationsAnalytics
import analytics.AnalyticsTracker
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.maps.locationdetail.LocationDetailLayoutData
import dependencies.AppDependencies
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The location detail screen: a place's name, address, phone, description and tags, and its
 * favourite button when the layout data allows editing favourites.
 */
class LocationDetailFragment(layoutData: LocationDetailLayoutData?) :
    DataFragment<LocationDetailLayoutData>(layoutData) {

    @Deprecated("Only for recreation by the fragment manager")
    constructor() : this(null)

    val layoutData: LocationDetailLayoutData get() = data

    /** The feature that opened this screen from a bottom sheet, set by the map's pin tap. */
    var parentFeatureInfo: FeatureInfo? = null

    /**
     * The view model the DI registry binds as a ViewModel tagged with its class (the location
     * detail assembly's registration).
     */
    val viewModel: LocationDetailViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                Resolution.unwrap(
                    AppDependencies.instance().resolve(ViewModel::class, modelClass, ArgsHolder())
                ) as T
        })[LocationDetailViewModel::class.java]
    }

    private val composeBinding by lazy {
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LocationDetailContent() }
        }
        object : ViewBinding {
            override fun getRoot(): View = composeView
        }
    }

    override val binding2: ViewBinding get() = composeBinding

    // No colour scope is known for this screen, so the default colours apply.
    override fun getColors(): BackgroundColorScope? = null

    override fun createData(fragmentTag: String): LocationDetailLayoutData =
        Json.decodeFromString(LocationDetailLayoutData.serializer(), fragmentTag)

    @Composable
    private fun LocationDetailContent() {
        val data = layoutData
        val flow = remember(data) {
            LocationDetailFlow(
                viewModel.favorites.favoritesFlow,
                viewModel,
                data.locationId,
                data.displayableTags,
            )
        }
        val state by flow.collectAsState(initial = null)
        state?.let { LocationDetail(it, data) }
    }

    @Composable
    private fun LocationDetail(state: LocationDetailState, data: LocationDetailLayoutData) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            Text(state.name, style = MaterialTheme.typography.headlineSmall)
            state.address?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            state.phone?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            if (state.tags.isNotEmpty()) {
                Text(
                    state.tags.joinToString(" · ") { viewModel.localizer.localized(it.name) },
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            val editing = data.favoritesEditing
            val favorite = state.favorite
            // The button shows only when editing is allowed and the favourite state is known.
            if (editing != null && favorite != null) {
                @Suppress("UNCHECKED_CAST")
                val item = ObjectItemId(data.locationId) as ItemIdentifiable<String>
                val icon = if (favorite) editing.remove else editing.add
                TextButton(onClick = {
                    if (favorite) viewModel.favorites.removeItem(item)
                    else viewModel.favorites.addItem(item)
                    // my_locations/add or /remove, with the screen and the location.
                    val tracker = Resolution.unwrap(
                        AppDependencies.instance().resolve(AnalyticsTracker::class, Unit, ArgsHolder())
                    ) as AnalyticsTracker
                    val screenName = data.analytics.screenName
                    tracker.track(
                        if (favorite) RemoveFromMyLocationsAnalytics(screenName, data.locationId, state.name)
                        else AddToMyLocationsAnalytics(screenName, data.locationId, state.name)
                    )
                }) {
                    Text(viewModel.localizer.localized(icon.accessibilityLabel))
                }
            }
            state.descriptionTitle?.let {
                Text(it, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
            }
            state.description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            state.descriptionLines.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
