/*
 * Shows an event pass screen with a barcode, built from layout data that is either passed in or
 * decoded from a JSON string. A view model is resolved from the app dependency container and
 * streams barcode data into the views. The screen is tracked on every start. When the view is
 * created, the fragment starts collecting that stream, then styles each view with theme colors and
 * text styles that fall back to defaults, and sets localized texts. Finally it queues an
 * adjustment of the close button margin.
 */
package app.layout2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import recipe.TrackingSession
import app.binding2.BarcodeScreenBinding as EventpassFragmentBinding
import app.lorroren.di.ColorResolver
import app.fragment.DataFragment
import dependencies.AppDependencies
import dependencies.inject
import localization.Localization
import app.localization.text.localized
import app.maps.EventPassViewModel
import app.clicks.NavigationButtonsBinder
import app.clicks.ViewBinder as NavigationControls
import app.serialization.JsonEncodable
import app.textstyle.applyTextStyle
import app.layout2.EventPassTheme as AppColors
import app.layout2.EventPassTheme as AppTextStyles
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.BackgroundColorScope as ColorScheme
import com.allevan.lorroren.color.TopBarColorScope as NavigationControlColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import parameters.ArgsHolder
import resolution.Resolution
import com.allevan.thuzi.eventpass.initializer.EventPassLayoutData
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider

internal class EventPassFragment : DataFragment<EventPassLayoutData>, RedirectionHashProvider {

    constructor(data: EventPassLayoutData?) : super(data)

    /**
     * Passes null data to the base class. The framework recreates fragments through a no-argument
     * constructor.
     */
    @Deprecated("Use the constructor taking EventPassLayoutData")
    constructor() : super(null)

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    /**
     * Inflated on first access and kept for the lifetime of this fragment instance. binding2
     * exposes this same object to the base class.
     */
    val binding by lazy { EventpassFragmentBinding.inflate(layoutInflater) }

    override val binding2 get() = binding

    /**
     * The factory resolves the view model from the container with an empty ArgsHolder and unwraps
     * the Resolution. The cast assumes the container returns an instance of the requested
     * modelClass.
     */
    val viewModel by viewModels<EventPassViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                Resolution.unwrap(container().resolve(ViewModel::class, modelClass, ArgsHolder())) as T
        }
    }
    /**
     * Localization is injected on first use, which is during onViewCreated.
     */
    private val lazyService by lazy { container().inject<Localization>() }

    private fun container() = AppDependencies.instance()

    /**
     * Decodes the serialized layout data with the Json instance injected from the container.
     */
    override fun createData(encodedData: String): EventPassLayoutData {
        val json = container().inject<Json>()
        return try {
            json.decodeFromString(EventPassLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            container().logger.error("String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
            // After logging, the exception is rethrown so the caller still sees the decoding
            // failure.
            throw e
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so the screen is tracked again every time it returns to the
        // foreground, using the screen name from the analytics data.
        TrackingSession.track(
            container(),
            ScreenArguments(ScreenEvent(data.analytics.screenName, "thuzi_event_pass"), emptyMap())
        )
    }

    override fun getTopBarHelper(): NavigationControls = NavigationButtonsBinder(
        this,
        binding.backButton,
        binding.closeButton,
        NavigationControlColors(AppColors.eventPass)
    )

    override fun getColors(): ColorScheme = AppColors.eventPass

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view lifecycle, so collection is cancelled when the view is destroyed and
        // restarts with a new view. Each emission overwrites the barcode and the subtitle with the
        // same value, and the footer is hidden when the first name is empty.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.barcodeData.collect {
                with(binding) {
                    barcode.setBarcodeValue(it.barcodeValue)
                    subtitle.text = it.barcodeValue
                    footer.text = it.userFirstName
                    footer.isVisible = it.userFirstName.isNotEmpty()
                }
            }
        }

        with(binding) {
            // Setup UI.
            val eventPassColors = AppColors.eventPass
            root.setBackgroundColor(eventPassColors.backgroundColor)
            // Each color is looked up by its theme key, and the given default color is used when
            // the key does not resolve.
            divider.background.setTint(
                ColorResolver.resolveColor(container(),
                    eventPassColors.content.keysFor("background"),
                    ColorScope.defaultColors.background.primary
                )
            )

            val paragraphTextStyle = AppTextStyles.paragraphTextStyles
            hint.setTextColor(
                ColorResolver.resolveColor(container(),
                    eventPassColors.content.keysFor("title"),
                    ColorScope.defaultColors.topBar.title
                )
            )
            hint.applyTextStyle(paragraphTextStyle.resolveTextStyle("title", TextStyleSpec.Base.titleL))
            hint.text = lazyService.localized("thuzi.eventpass.title")

            title.setTextColor(
                ColorResolver.resolveColor(container(),
                    eventPassColors.content.keysFor("description"),
                    ColorScope.defaultColors.topBar.title
                )
            )
            title.applyTextStyle(paragraphTextStyle.resolveTextStyle("description", TextStyleSpec.Base.bodyL))
            title.text = lazyService.localized("thuzi.eventpass.description")

            card.outlineSpotShadowColor = ColorResolver.resolveColor(container(),
                eventPassColors.card.keysFor("shadow"),
                ColorScope.defaultColors.topBar.title
            )
            card.strokeColor = ColorResolver.resolveColor(container(),
                eventPassColors.card.keysFor("border"),
                ColorScope.defaultColors.topBar.title
            )

            barcode.contentDescription = lazyService.localized("thuzi.eventpass.qr_code.label")

            // Posted to the button's message queue, so the margin update runs after this setup has
            // finished.
            closeButton.post(
                CloseButtonMarginUpdater(closeButton, this, this@EventPassFragment)
            )
        }
    }
}
