package widgetbinding

import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.registry.Key
import app.ui.widgets.Widget
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey

/**
 * Registers the widget kind built by [factory] under its [key]: the tag under which
 * DefaultWidgetResolver finds the [Widget] of a collection entry. A new one is built each time.
 */
fun BindingRegistry.registerWidget(key: WidgetKey, factory: (Injector) -> Widget): Key =
    register(Widget::class, BindingScope.PROVIDER, key) { injector, _ -> factory(injector) }

/** The same registration, with the registry as first argument. */
@JvmName("registerWidgetIn")
fun registerWidget(registry: BindingRegistry, key: WidgetKey, to: (Injector) -> Widget): Key =
    registry.registerWidget(key, to)
