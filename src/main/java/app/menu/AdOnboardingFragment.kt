package app.menu

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.accessibility.ContentDescriptions
import app.analytics.AnalyticsTracker
import app.screen.arguments.ScreenArguments
import app.colors.resolveColor
import app.content2.viewBinding
import app.di.AppDependencies
import app.di.parameters.ArgsHolder
import app.di.result.unwrap
import app.fragment.DataFragment
import app.images.loadImageWithDefaults
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.defaultParameter
import app.item.keys.intParameter
import app.item.keys.stringParameter
import localization.Localization
import app.logging.logError
import app.metrics.MetricsProvider
import app.modules.core.ScreenEvent
import app.navigation.RouteNavigator
import app.pages.id.PageIdentified
import app.serialization.JsonEncodable
import app.ui.click.setDebouncedClickListener
import com.allevan.lorroren.color.ButtonColors
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.databinding.OnboardingAdFragmentBinding
import com.allevan.lorroren.onboarding.ads.AdOnboardingLayoutData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class AdOnboardingFragment : DataFragment<AdOnboardingLayoutData, OnboardingAdFragmentBinding>, PageIdentified {

  constructor(data: AdOnboardingLayoutData) : super(data)

  @Deprecated("Use the constructor taking AdOnboardingLayoutData")
  constructor() : super(null)

  /**
   * Lazy because data is only read on first access. A null section gives "App Onboarding"; a
   * section of "Music" gives "Music Onboarding".
   */
  override val pageId: ScreenArguments by lazy {
    ScreenArguments(
      event = ScreenEvent(
        name = data.analytics.name,
        layoutName = "ad_onboarding_page",
      ),
      customDimensions = mapOf(
        EventParameter.intParameter to data.analytics.identifier,
        EventParameter.defaultParameter to "${data.analytics.section ?: "App"} Onboarding",
      )
    )
  }

  override val stableScreenName: String by lazy { pageId.event.name }

  override val statusBarColor: Int by lazy { Color.BLACK }

  override val colors: ColorScope
    get() = DefaultColors.ADVERTISEMENT_ONBOARDING

  override val binding: OnboardingAdFragmentBinding by viewBinding(OnboardingAdFragmentBinding::inflate)

  /**
   * The container is fetched when the fragment is constructed, but the lookup waits until the
   * property is first used.
   */
  private val localization: Localization by AppDependencies.get().let { container ->
    lazy { unwrap(container.get(Localization::class, Unit, ArgsHolder())) as Localization }
  }

  private val routeNavigator: RouteNavigator by AppDependencies.get().let { container ->
    lazy { unwrap(container.get(RouteNavigator::class, Unit, ArgsHolder())) as RouteNavigator }
  }

  private val analyticsTracker: AnalyticsTracker by AppDependencies.get().let { container ->
    lazy { unwrap(container.get(AnalyticsTracker::class, Unit, ArgsHolder())) as AnalyticsTracker }
  }

  private var adTimerJob: Job? = null

  // Remaining time before the ad closes itself, kept across pauses
  private var timeLeftMillis = 0L
  /**
   * Wall-clock time when the current countdown began; onPause subtracts the elapsed span from
   * timeLeftMillis.
   */
  private var startTime = 0L

  override fun decodeData(encodedData: String): JsonEncodable {
    val json = unwrap(AppDependencies.get().get(Json::class, Unit, ArgsHolder())) as Json
    val decoded = try {
      json.decodeFromString(AdOnboardingLayoutData.serializer(), encodedData)
    } catch (e: SerializationException) {
      AppDependencies.get().logger.logError(
        "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
      )
      // The exception is logged, then rethrown, so callers still receive the
      // SerializationException.
      throw e
    }
    return decoded
  }

  override fun onPause() {
    super.onPause()
    // For example, with 5000 ms left and a pause 2000 ms after start, 3000 ms remain for the next
    // resume.
    timeLeftMillis -= System.currentTimeMillis() - startTime
    adTimerJob?.cancel()
  }

  override fun onResume() {
    super.onResume()

    // Snapshot taken before launch, so the coroutine waits for the value as it stood at this
    // resume.
    val timeLeft = timeLeftMillis
    // Runs in the view lifecycle scope, so the countdown is also cancelled when the view is
    // destroyed.
    adTimerJob = viewLifecycleOwner.lifecycleScope.launch {
      startTime = System.currentTimeMillis()
      // A zero or negative remainder makes delay return immediately, so the ad closes at once.
      delay(timeLeft)
      reportClosed()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Read back in onViewCreated, so a recreated fragment continues the countdown instead of
    // restarting it.
    outState.putLong(KEY_AD_TIME_LEFT, timeLeftMillis)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.ivAdOnboarding.apply {
      loadImageWithDefaults(data.image, viewLifecycleOwner.lifecycleScope)

      contentDescription = ContentDescriptions.describe(
        localization = localization,
        fallback = data.imageDescription,
      )

      setDebouncedClickListener(1000) {
        analyticsTracker.track(AdTapEventRegistrar())
      }
    }

    val buttonColors = DefaultColors.FLOATING_ACTION.button

    binding.fabCloseAdOnboarding.apply {
      backgroundTintList = ColorStateList.valueOf(
        AppDependencies.get().resolveColor(
          buttonColors.keyPath("background"),
          ButtonColors.defaults().background.secondary,
        )
      )

      setColorFilter(
        AppDependencies.get().resolveColor(
          buttonColors.keyPath("icon"),
          ButtonColors.defaults().icon.primary,
        )
      )

      setDebouncedClickListener(1000) {
        analyticsTracker.track(CloseTapEventRegistrar())
        reportClosed()
      }
    }

    // Runs before onResume starts the countdown. data.duration times 1000 gives milliseconds, so 5
    // becomes 5000. Only a null bundle falls back to it; a bundle without the key yields 0.
    timeLeftMillis = savedInstanceState?.getLong(KEY_AD_TIME_LEFT) ?: (data.duration * 1000L)
  }

  internal fun reportClosed() {
    // Does nothing when findPageSource() returns null.
    findPageSource()?.run {
      setPageId(
        id = stableScreenName,
        visible = true,
      )
    }
  }

  inner class CloseTapEventRegistrar : EventVisitor {

    override fun visit(provider: MetricsProvider) {
      provider.logEvent(
        eventName = EventName("onboarding/ad/close_tap"),
        parameters = buildAnalyticsParams(),
      )
    }
  }

  inner class AdTapEventRegistrar : EventVisitor {

    override fun visit(provider: MetricsProvider) {
      provider.logEvent(
        eventName = EventName("onboarding/ad/ad_tap"),
        parameters = buildAnalyticsParams(),
      )
    }
  }

  /**
   * Shared by both tap events, so each reports the same name and identifier.
   */
  private fun buildAnalyticsParams(): Map<EventParameter, String> =
    mapOf(
      EventParameter.stringParameter to data.analytics.name,
      EventParameter.intParameter to data.analytics.identifier,
    )

  companion object {
    private const val KEY_AD_TIME_LEFT = "key.adTimeLeft"
  }
}
