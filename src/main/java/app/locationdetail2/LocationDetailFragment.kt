package app.locationdetail2

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.ScrollContainer
import app.content2.dpToPx
import app.content2.viewBinding
import app.favorites.ObjectItemId
import app.fragment.DataFragment
import app.localization.text.localized
import app.locationdetail.LocationDetailFlow
import app.locationdetail.LocationDetailState
import app.locationdetail.LocationDetailViewModel
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.maps.locationdetail.LocationDetailLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The location detail screen: a place's name in a header that casts a shadow once the content
 * scrolls, its address, phone, tags, description and widgets, and its favourite button when the
 * layout data allows editing favourites.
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

    val binding by viewBinding(ScrollContainer::inflate)

    override val binding2: ViewBinding get() = binding

    /** The header's shadow on and off; ShadowScrollListener applies them as the content scrolls. */
    lateinit var animationAddShadow: StateListAnimator
    lateinit var animationRemoveShadow: StateListAnimator

    /** Whether the header's shadow was added (ShadowScrollListener reads and writes it). */
    @JvmField
    var shadowAdded = false

    /** Encodes the bottom sheet's feature into the widgets' condition metadata. */
    internal val apiService: Json get() = AppDependencies.instance().inject()

    // No colour scope is known for this screen, so the default colours apply.
    override fun getColors(): BackgroundColorScope? = null

    override fun createData(fragmentTag: String): LocationDetailLayoutData =
        Json.decodeFromString(LocationDetailLayoutData.serializer(), fragmentTag)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animationAddShadow = elevationAnimator(4.dpToPx().toFloat())
        animationRemoveShadow = elevationAnimator(0f)
        binding.scrollView.setOnScrollChangeListener(ShadowScrollListener(binding, this))
        val data = layoutData
        viewLifecycleOwner.lifecycleScope.launch {
            var widgetsStarted = false
            LocationDetailFlow(viewModel.favorites.favoritesFlow, viewModel, data.locationId, data.displayableTags)
                .collect { state ->
                    state ?: return@collect
                    show(state, data)
                    // The location's widgets are placed once, from the first state that has them.
                    val widgets = state.widgetConfiguration
                    if (!widgetsStarted && widgets != null) {
                        widgetsStarted = true
                        launch { setupWidgetsAction(widgets) }
                    }
                }
        }
    }

    private fun elevationAnimator(elevation: Float) = StateListAnimator().apply {
        addState(IntArray(0), ObjectAnimator.ofFloat(binding.view, "elevation", elevation))
    }

    private fun show(state: LocationDetailState, data: LocationDetailLayoutData) = with(binding) {
        view.text = state.name
        address.show(state.address)
        phone.show(state.phone)
        tags.show(state.tags.takeIf { it.isNotEmpty() }?.joinToString(" · ") { viewModel.localizer.localized(it.name) })
        descriptionTitle.show(state.descriptionTitle)
        description.show((listOfNotNull(state.description) + state.descriptionLines).joinToString("\n").ifEmpty { null })
        val editing = data.favoritesEditing
        val favorite = state.favorite
        // The button shows only when editing is allowed and the favourite state is known.
        favouriteButton.isVisible = editing != null && favorite != null
        if (editing != null && favorite != null) {
            val item = ObjectItemId(data.locationId)
            favouriteButton.text = viewModel.localizer.localized((if (favorite) editing.remove else editing.add).accessibilityLabel)
            favouriteButton.setOnClickListener {
                if (favorite) FavouriteRemoveClickListener(this@LocationDetailFragment, item, state).invoke(it)
                else FavouriteAddClickListener(this@LocationDetailFragment, item, state).invoke(it)
            }
        }
    }

    private fun TextView.show(value: String?) {
        text = value
        isVisible = value != null
    }

    companion object {
        /** The fragment's delegated properties (the click and scroll handlers read them). */
        @JvmField val delegatedProperties: Array<KProperty<*>> =
            arrayOf(LocationDetailFragment::viewModel, LocationDetailFragment::binding)
    }
}
