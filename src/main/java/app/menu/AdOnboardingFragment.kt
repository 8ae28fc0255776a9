/*
 * Shows a full-screen onboarding ad whose layout data comes from the constructor or from a JSON
 * string decoded in createData, and hands the page source the next page id once a countdown ends.
 * The countdown starts from the data's timeout in onViewCreated and runs as a coroutine from each
 * onResume. Each onPause shortens it by the time elapsed, and the remainder is saved to the
 * instance state bundle. Tapping the ad logs an event and, when a tap path exists, navigates there
 * and reports the page closed.
 */
package app.menu

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.screen.arguments.ScreenArguments
import app.lorroren.di.ColorResolver
import app.content2.viewBinding
import app.content2.loadImageWithDefaults
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution.unwrap
import app.fragment.DataFragment
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemId
import app.item.keys.itemName
import localization.Localization
import app.metrics.MetricsProvider
import app.modules.core.ScreenEvent
import app.navigation.RouteNavigator
import app.pages.id.PageIdentified
import app.serialization.JsonEncodable
import app.clicks.setDebouncedClickListener
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.databinding.OnboardingAdFragmentBinding
import com.allevan.lorroren.onboarding.ads.AdOnboardingLayoutData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class AdOnboardingFragment : DataFragment<AdOnboardingLayoutData>, PageIdentified {

  constructor(data: AdOnboardingLayoutData) : super(data)

  @Deprecated("Use the constructor taking AdOnboardingLayoutData")
  constructor() : super(null)

  /**
   * The screen name falls back to "App Onboarding" when the analytics data has no feature name,
   * and the item id and name become event parameters.
   */
  override val pageId: ScreenArguments by lazy {
    ScreenArguments(
      ScreenEvent(
        "${data.analytics.featureName ?: "App"} Onboarding",
        "ad_onboarding_page",
      ),
      mapOf(
        EventParameter.itemId to data.analytics.itemId,
        EventParameter.itemName to data.analytics.itemName,
      )
    )
  }

  val stableScreenName: String by lazy { pageId.screen.screenName }

  override val statusBarColor: Int by lazy { Color.BLACK }

  override fun getColors(): BackgroundColorScope = DefaultColors.ADVERTISEMENT_ONBOARDING

  val binding: OnboardingAdFragmentBinding by viewBinding(OnboardingAdFragmentBinding::inflate)

  override val binding2 get() = binding

  /**
   * The dependency container is fetched when the fragment is constructed, but each service is
   * resolved from it only on first access.
   */
  private val localization: Localization by AppDependencies.instance().let { container ->
    lazy { unwrap(container.resolve(Localization::class, Unit, ArgsHolder())) as Localization }
  }

  private val routeNavigator: RouteNavigator by AppDependencies.instance().let { container ->
    lazy { unwrap(container.resolve(RouteNavigator::class, Unit, ArgsHolder())) as RouteNavigator }
  }

  /**
   * Exposed as the Lazy itself, so the tracker is resolved on the first read of value, as in the
   * ad tap handler.
   */
  @JvmField
  val analyticsTracker: Lazy<AnalyticsTracker> = AppDependencies.instance().let { container ->
    lazy { unwrap(container.resolve(AnalyticsTracker::class, Unit, ArgsHolder())) as AnalyticsTracker }
  }

  private var adTimerJob: Job? = null

  // Remaining time before the ad closes itself, kept across pauses
  private var timeLeftMillis = 0L
  /**
   * Wall-clock time at which the current countdown coroutine started, so onPause can subtract the
   * elapsed time.
   */
  private var startTime = 0L

  /**
   * Decodes the layout data with the Json instance from the container; a decoding failure is
   * logged and rethrown rather than replaced by defaults.
   */
  override fun createData(encodedData: String): AdOnboardingLayoutData {
    val json = unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
    val decoded = try {
      json.decodeFromString(AdOnboardingLayoutData.serializer(), encodedData)
    } catch (e: SerializationException) {
      AppDependencies.instance().logger.error(
        "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
      )
      throw e
    }
    return decoded
  }

  override fun onPause() {
    super.onPause()
    // Example: with 5000 ms left and a pause 2000 ms after the countdown started, 3000 ms remain
    // for the next onResume.
    timeLeftMillis -= System.currentTimeMillis() - startTime
    adTimerJob?.cancel()
  }

  override fun onResume() {
    super.onResume()

    // If no time is left, delay returns at once and the page is reported closed immediately; the
    // job lives in the view lifecycle scope, so it also stops with the view.
    val timeLeft = timeLeftMillis
    adTimerJob = viewLifecycleOwner.lifecycleScope.launch {
      startTime = System.currentTimeMillis()
      delay(timeLeft)
      reportClosed()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The remainder at save time is restored in onViewCreated, so a recreated fragment continues
    // the countdown instead of restarting it.
    outState.putLong(KEY_AD_TIME_LEFT, timeLeftMillis)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.ivAdOnboarding.apply {
      loadImageWithDefaults(data.image, viewLifecycleOwner.lifecycleScope)

      contentDescription = localization.localize(data.accessibilityLabel)

      // The tap is always tracked, but navigation and reporting the page closed happen only when
      // the data defines an onTap path.
      setDebouncedClickListener(1000) {
        analyticsTracker.value.track(AdTapEventRegistrar())
        data.onTap?.let {
          routeNavigator.openPath(it, this@AdOnboardingFragment)
          reportClosed()
        }
      }
    }

    val buttonColors = DefaultColors.FLOATING_ACTION

    // The background tint and icon color come from the floating action color keys, with the
    // default primary background and top bar item colors as fallbacks.
    binding.fabCloseAdOnboarding.apply {
      backgroundTintList = ColorStateList.valueOf(
        ColorResolver.resolveColor(
          AppDependencies.instance(),
          buttonColors.keyPath("background"),
          ColorScope.defaultColors.background.primary,
        )
      )

      setColorFilter(
        ColorResolver.resolveColor(
          AppDependencies.instance(),
          buttonColors.keyPath("icon"),
          ColorScope.defaultColors.topBar.item,
        )
      )

      setDebouncedClickListener(1000, MenuClickListener(this@AdOnboardingFragment))
    }

    // A restored remainder wins over the data's timeout, which is given in seconds, so a timeout
    // of 5 gives 5000 ms; this runs before onResume reads the value.
    timeLeftMillis = savedInstanceState?.getLong(KEY_AD_TIME_LEFT) ?: (data.autoCloseTimeout * 1000L)
  }

  /**
   * Asks the page source, if one is found, to switch to the page id from the data's onboarding
   * page layout data; with no page source nothing happens.
   */
  fun reportClosed() {
    findPageSource()?.run {
      setPageId(
        data.onboardingPageLayoutData.pageId,
        true,
      )
    }
  }

  /**
   * When visited by a metrics provider, logs the close tap event with the item name and id.
   */
  inner class CloseEvent : EventVisitor {

    override fun visit(provider: MetricsProvider) {
      provider.logEvent(
        event = EventName("onboarding/ad/close_tap"),
        parameters = buildAnalyticsParams(),
      )
    }
  }

  /**
   * Logs the ad tap event; the ad image click handler tracks it.
   */
  inner class AdTapEventRegistrar : EventVisitor {

    override fun visit(provider: MetricsProvider) {
      provider.logEvent(
        event = EventName("onboarding/ad/ad_tap"),
        parameters = buildAnalyticsParams(),
      )
    }
  }

  /**
   * The same item id and name as the screen parameters, shared by both visitor events.
   */
  private fun buildAnalyticsParams(): Map<EventParameter, String> =
    mapOf(
        EventParameter.itemName to data.analytics.itemName,
      EventParameter.itemId to data.analytics.itemId,
    )

  companion object {
    // Bundle key for the remaining countdown in milliseconds.
    private const val KEY_AD_TIME_LEFT = "key.adTimeLeft"
  }
}
