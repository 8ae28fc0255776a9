package app.ui.widgets

import android.content.Context
import androidx.fragment.app.Fragment as LayoutInstance
import app.serialization.JsonEncodable
import app.widgets.content.WidgetContent
import app.widgets.viewmodel.WidgetGenerator
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.json.JsonElement

/**
 * A kind of widget a widget collection can show, bound under its [key]. It turns the params of a
 * collection entry into what the collection displays.
 */
interface Widget {
    val key: WidgetCollectionConfiguration.Instance.WidgetKey

    /** The generator of this widget for one collection entry's [params] on [screenName]. */
    fun generatorFor(params: JsonElement?, screenName: String, origin: LayoutInstance): WidgetGenerator

    /** The widget's content, built from the key alone. */
    fun createComposable(context: Context): WidgetContent<*>

    /** The encodable layout of the widget for the entry's [params]. */
    fun getWidgetLayout(params: JsonElement?): JsonEncodable<*>
}
