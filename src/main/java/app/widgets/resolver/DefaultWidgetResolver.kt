/*
 * Turns widget keys and widget info into generators, composables and layouts by looking up a
 * Widget bound in the binding scope under the key and delegating to it. Each method resolves
 * afresh with an empty ArgsHolder and keeps no state of its own. When the lookup's second value is
 * null, WidgetNotResolvedException is thrown. getKeys instead walks every binding whose class is
 * Widget, resolves each one and returns their keys.
 */
package app.widgets.resolver

import android.content.Context
import parameters.ArgsHolder
import resolution.Resolution.unwrap as requireValue
import app.di.resolver.BindingResolver as BindingScope
import androidx.fragment.app.Fragment as LayoutInstance
import app.serialization.JsonEncodable
import app.ui.widgets.Widget
import app.widgets.content.WidgetContent
import app.widgets.viewmodel.WidgetGenerator
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

/**
 * Default implementation of [WidgetResolver]. It simply uses the module's Dependency Injection mechanism to
 * resolve the widget to generate.
 *
 * @param resolver the Class resolver
 */
class DefaultWidgetResolver(private val resolver: BindingScope) : WidgetResolver {

    override fun generatorFor(
        widgetInfo: WidgetCollectionConfiguration.Instance.WidgetInfo,
        screenName: String,
        origin: LayoutInstance
    ): WidgetGenerator {
        val key = widgetInfo.key
        // The second element of the resolve result holds the instance; a null value becomes
        // WidgetNotResolvedException, while a non-null value that is not a Widget fails the cast
        // with ClassCastException.
        val widget = resolver.resolve(Widget::class, key, ArgsHolder()).second as Widget?
            ?: throw WidgetNotResolvedException(key)

        return widget.generatorFor(
            params = widgetInfo.params,
            screenName = screenName,
            origin = origin
        )
    }

    override fun getKeys(): ArrayList<WidgetCollectionConfiguration.Instance.WidgetKey> {
        val widgetClass = Widget::class
        // Only bindings whose class equals Widget::class exactly match; a widget bound under its
        // own subclass is not picked up here.
        val widgets = resolver.filterKeys { binding -> binding.klass == widgetClass }
            .mapTo(ArrayList<Widget>()) { binding ->
                requireValue(resolver.resolve(binding.klass, binding.tag, ArgsHolder())) as Widget
            }
        // The key list is presized to the widget count and keeps the order in which filterKeys
        // returned the bindings.
        return widgets.mapTo(ArrayList(widgets.size)) { widget -> widget.key }
    }

    override fun createComposable(
        key: WidgetCollectionConfiguration.Instance.WidgetKey,
        context: Context,
    ): WidgetContent<*> {
        val widget = resolver.resolve(Widget::class, key, ArgsHolder()).second as Widget?
            ?: throw WidgetNotResolvedException(key)
        return widget.createComposable(context)
    }

    override fun getWidgetLayout(info: WidgetCollectionConfiguration.Instance.WidgetInfo): JsonEncodable<*> {
        val key = info.key
        val widget = resolver.resolve(Widget::class, key, ArgsHolder()).second as Widget?
            ?: throw WidgetNotResolvedException(key)
        return widget.getWidgetLayout(params = info.params)
    }
}
