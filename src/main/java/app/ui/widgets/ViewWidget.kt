package app.ui.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment as LayoutInstance
import an.BaseWidget
import app.serialization.JsonEncodable
import app.widgets.viewmodel.WidgetGenerator
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * A widget kind shown by a [BaseWidget] view: its params decode with [serializer] (an entry without
 * params decodes from `{}`), and [create] builds its view.
 */
class ViewWidget<P : JsonEncodable<*>>(
    override val key: WidgetKey,
    private val serializer: KSerializer<P>,
    private val create: (Context) -> BaseWidget<P>,
) : Widget {

    override fun getWidgetLayout(params: JsonElement?): P =
        AppDependencies.instance().inject<Json>().decodeFromJsonElement(serializer, params ?: JsonObject(emptyMap()))

    override fun createComposable(context: Context): BaseWidget<P> = create(context)

    /** In Compose lists the widget's view is hosted by an AndroidView, bound once it is built. */
    override fun generatorFor(params: JsonElement?, screenName: String, origin: LayoutInstance): WidgetGenerator {
        val layout = getWidgetLayout(params)
        val content: @Composable () -> Unit = {
            AndroidView(factory = { context -> create(context).apply { bind(layout, screenName, origin, null) } })
        }
        return WidgetGenerator(
            topPadding = 0,
            bottomPadding = 0,
            generateComposable = composableLambdaInstance(key.hashCode(), true, content),
        )
    }
}
