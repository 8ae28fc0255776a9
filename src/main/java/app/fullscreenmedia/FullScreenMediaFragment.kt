/*
 * Shows one image full screen from FullScreenMediaLayoutData, which is either passed to the
 * constructor or decoded from a JSON string by createData. The fullScreenMedia color scope drives
 * both the background painted in onViewCreated and the back and close buttons of the top bar. Each
 * resume sends a screen event for analytics, and the data's redirection hash is exposed for
 * navigation.
 */
package app.fullscreenmedia

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.clicks.NavigationButtonsBinder
import app.clicks.ViewBinder
import app.content2.loadImageWithDefaults
import app.fragment.DataFragment
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import app.content2.viewBinding
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.databinding.FullScreenMediaFragmentBinding
import com.allevan.lorroren.fullscreenmedia.FullScreenMediaLayoutData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import layout.RedirectionHashProvider
import app.serialization.JsonEncodable as LayoutData
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import recipe.TrackingSession
import resolution.Resolution as Resolutions

class FullScreenMediaFragment : DataFragment<FullScreenMediaLayoutData>, RedirectionHashProvider {

    constructor(data: FullScreenMediaLayoutData) : super(data)

    @Deprecated("Use the constructor taking FullScreenMediaLayoutData")
    constructor() : super(null)

    val binding: FullScreenMediaFragmentBinding by viewBinding(FullScreenMediaFragmentBinding::inflate)

    override val binding2 get() = binding

    override fun getColors(): BackgroundColorScope = ColorScope.fullScreenMedia

    override fun getTopBarHelper(): ViewBinder = NavigationButtonsBinder(
            this,
            binding.navigateBackButton,
            binding.navigateCloseButton,
            TopBarColorScope(ColorScope.fullScreenMedia)
        )

    override fun createData(encodedData: String): FullScreenMediaLayoutData {
        // The Json instance comes from the dependency container with a Unit qualifier and no
        // arguments; if the resolved value is not a Json, the cast throws ClassCastException.
        val json = Resolutions.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any>()))
        ) as Json
        // A SerializationException is logged and then rethrown, so the caller still sees the
        // decoding failure; other exception types pass through without being logged here.
        return try {
            json.decodeFromString(FullScreenMediaLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "String decoding of ${LayoutData.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    // Reports the screen view to analytics.
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen is reported again; the screen name
        // comes from the layout data and the screen type is fixed to full_screen_media.
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(
                ScreenEvent(data.analytics.screenName, "full_screen_media"),
                emptyMap(),
            )
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.root.setBackgroundColor(getColors().backgroundColor)

        // The view lifecycle scope is passed, whose coroutines are cancelled when the view is
        // destroyed rather than when the fragment is.
        binding.imageFullScreen.loadImageWithDefaults(
            data.mediaName,
            viewLifecycleOwner.lifecycleScope
        )
    }
}
