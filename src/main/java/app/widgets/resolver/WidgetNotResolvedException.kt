package app.widgets.resolver

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

/**
 * An exception thrown by [WidgetResolver.generatorFor] when the object couldn't be resolved.
 *
 * @param widgetKey the widget's key that wasn't resolved
 */
class WidgetNotResolvedException(
    widgetKey: WidgetCollectionConfiguration.Instance.WidgetKey
) : Throwable() {
    /**
     * This extends Throwable, not Exception, so catching Exception will not catch it.
     * WidgetGeneratorFlow catches Throwable.
     */
    override val message: String = "Widget couldn't be resolved for key $widgetKey "
}
