package app.widgets.resolver

import android.content.Context
import androidx.fragment.app.Fragment as LayoutInstance
import app.serialization.JsonEncodable
import app.widgets.content.WidgetContent
import app.widgets.viewmodel.WidgetGenerator
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

/**
 * An object to resolve a [WidgetCollectionConfiguration.Instance.WidgetInfo] into a [WidgetGenerator].
 *
 */
interface WidgetResolver {

    /**
     * Generates a [WidgetGenerator] from the instance widget information, the screen on which the
     * generators will be used and the triggering [LayoutInstance] to compute action requests.
     *
     * @param widgetInfo the instance widget information
     * @param screenName the name of the screen on which the generator will be used
     * @param origin the triggering [LayoutInstance] to compute action requests
     * @return a [WidgetGenerator] object generating the composable of the widget
     * @throws [WidgetNotResolvedException] if the widget couldn't be resolved
     */
    fun generatorFor(
        widgetInfo: WidgetCollectionConfiguration.Instance.WidgetInfo,
        screenName: String,
        origin: LayoutInstance,
    ): WidgetGenerator

    /**
     * Returns the key of every widget that can currently be resolved.
     */
    fun getKeys(): ArrayList<WidgetCollectionConfiguration.Instance.WidgetKey>

    /**
     * Builds a widget's content from its key alone, without params or screen. The default
     * implementation throws WidgetNotResolvedException for unknown keys.
     */
    fun createComposable(
        key: WidgetCollectionConfiguration.Instance.WidgetKey,
        context: Context,
    ): WidgetContent<*>

    /**
     * Returns the encodable layout for a widget, derived from the info's key and params.
     */
    fun getWidgetLayout(info: WidgetCollectionConfiguration.Instance.WidgetInfo): JsonEncodable<*>
}
