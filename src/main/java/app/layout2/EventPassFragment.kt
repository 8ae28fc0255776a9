package app.layout2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.event.ScreenViewEvent
import app.analytics.model.AnalyticsScreen
import app.analytics.trackEvent
import app.binding2.EventpassFragmentBinding
import app.color.resolveColor
import app.content2.ViewModelFactory
import app.content2.setTextLocalized
import app.content2.shadowColor
import app.fragment.DataFragment
import app.injection.container
import localization.Localization
import app.localization.text
import app.maps.EventPassViewModel
import app.clicks.NavigationButtonsBinder
import app.navigation.NavigationControls
import app.serialization.JsonEncodable
import app.textstyle.updateTextStyle
import app.theme.AppColors
import app.theme.AppTextStyles
import app.view.ViewActions
import app.viewbinding.viewBinding
import com.allevan.lorroren.color.ColorGroup
import com.allevan.lorroren.color.ColorScheme
import com.allevan.lorroren.color.NavigationControlColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.thuzi.eventpass.initializer.EventPassLayoutData
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider

class EventPassFragment : DataFragment<EventPassLayoutData, EventpassFragmentBinding>, RedirectionHashProvider {

    constructor(data: EventPassLayoutData?) : super(data)

    /**
     * Android recreates fragments through a public no-arg constructor; this one starts with null
     * data.
     */
    @Deprecated("Use the constructor taking EventPassLayoutData")
    constructor() : super(null)

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override val binding by viewBinding(EventpassFragmentBinding::inflate)

    private val viewModel by viewModels<EventPassViewModel> { container().get<ViewModelFactory>() }
    private val lazyService by lazy { container().get<Localization>() }

    /**
     * Decodes the JSON string into EventPassLayoutData using the Json instance from the container.
     */
    override fun decodeData(encodedData: String): JsonEncodable<*> {
        val json = container().get<Json>()
        return try {
            json.decodeFromString(EventPassLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            container().logger.error("String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
            // Rethrown after logging, so a malformed payload fails here instead of yielding empty
            // layout data.
            throw e
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, so the screen view is tracked each time the fragment becomes visible
        // again, not only on first creation.
        container().trackEvent(
            ScreenViewEvent(AnalyticsScreen(data.analytics.name, "thuzi_event_pass"), emptyMap())
        )
    }

    override fun topBar(): NavigationControls = NavigationButtonsBinder(
        this,
        binding.navigateBackButton,
        binding.navigateCloseButton,
        NavigationControlColors(AppColors.eventPass)
    )

    override val colors: ColorScheme
        get() = AppColors.eventPass

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission overwrites the QR code, its text and the name, so the newest barcode data
        // always wins.
        lifecycleScope.launch {
            viewModel.barcodeData.collect {
                with(binding) {
                    qrCodeView.setBarcodeValue(it.barcodeValue)
                    qrCodeTextValue.text = it.barcodeValue
                    userFirstNameTextValue.text = it.userFirstName
                    // An empty first name hides the label instead of leaving a blank line.
                    userFirstNameTextValue.isVisible = it.userFirstName.isNotEmpty()
                }
            }
        }

        with(binding) {
            // Setup UI.
            val eventPassColors = AppColors.eventPass
            root.setBackgroundColor(eventPassColors.backgroundColor())
            // This tints the existing background drawable instead of replacing it, so its shape is
            // kept.
            coloredBackground.background.setTint(
                container().resolveColor(
                    eventPassColors.content.keysFor("background"),
                    ColorGroup.defaults().content.background
                )
            )

            val paragraphTextStyle = AppTextStyles.paragraphTextStyles
            title.setTextColor(
                container().resolveColor(
                    eventPassColors.content.keysFor("title"),
                    ColorGroup.defaults().content.foreground
                )
            )
            title.updateTextStyle(paragraphTextStyle.createTextStyle("title", TextStyle.Token.titleL))
            title.setTextLocalized("thuzi.eventpass.title")

            description.setTextColor(
                container().resolveColor(
                    eventPassColors.content.keysFor("description"),
                    ColorGroup.defaults().content.foreground
                )
            )
            description.updateTextStyle(paragraphTextStyle.createTextStyle("description", TextStyle.Token.bodyL))
            description.setTextLocalized("thuzi.eventpass.description")

            cardView.shadowColor = container().resolveColor(
                eventPassColors.card.keysFor("shadow"),
                ColorGroup.defaults().card.foreground
            )
            cardView.strokeColor = container().resolveColor(
                eventPassColors.card.keysFor("border"),
                ColorGroup.defaults().card.foreground
            )

            // The QR image carries no readable text, so screen readers get this localized label
            // instead.
            qrCodeView.contentDescription = lazyService.text("thuzi.eventpass.qr_code.label")

            // The margin update is deferred until the close button is ready, not applied during
            // onViewCreated.
            ViewActions.runOnceReady(
                navigateCloseButton,
                CloseButtonMarginUpdater(navigateCloseButton, this, this@EventPassFragment)
            )
        }
    }
}
