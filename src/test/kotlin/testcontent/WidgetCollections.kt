/*
 * Builds a widget-collection fragment for tests from feature parameters. The JSON is parsed by the
 * container's Json into a FeatureInfo, the FeatureResolver builds the layout, and a themed
 * Robolectric activity hosts it. The main looper is then pumped until the adapter has rows, and
 * the list is laid out before the fragment is returned.
 */
package testcontent

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import widgetcollection.WidgetCollectionFragment

/**
 * Shows the widget collection of [params] (the feature's JSON) as the started app resolves `LorroRen.WidgetCollection`,
 * and lays its rows out on a 1080x1920 screen once they are in.
 */
fun showWidgetCollection(params: String): WidgetCollectionFragment {
    val container = AppDependencies.instance()
    val info = FeatureInfo(
        FeatureKey("LorroRen.WidgetCollection", 1),
        container.inject<Json>().parseToJsonElement(params),
    )
    // The cast throws ClassCastException if the resolver returns any other layout type for this
    // key.
    val layout = container.inject<FeatureResolver>().createLayout(info) as WidgetCollectionFragment
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
    // commitNow attaches the fragment synchronously, so its view and binding exist when the
    // binding is read next.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
    val rows = layout.binding.widgetCollectionRecyclerView
    // This runs up to 100 rounds of idling, with 20 ms sleeps, so about 2 s of waiting at most.
    // return@repeat only ends the current round: once rows appear, the remaining rounds still idle
    // but skip the sleep.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if ((rows.adapter?.itemCount ?: 0) > 0) return@repeat
        Thread.sleep(20)
    }
    // Exact 1080x1920 specs, followed by layout, make the RecyclerView create and bind the rows
    // that fit on that screen.
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    rows.layout(0, 0, 1080, 1920)
    return layout
}
