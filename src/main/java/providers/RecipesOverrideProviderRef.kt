package providers

import android.content.Context
import app.di.injection.Injector
import com.allevan.lorroren.widgets.WidgetCollectionRecipeOverride
import app.di2.ScreenBase
import dependencies.get
import parameters.ArgsHolder

/** Kind 1 builds the widget collections recipe override over the collections' state (the only kind registered). */
class RecipesOverrideProviderRef(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        1 -> WidgetCollectionRecipeOverride(scope.get<Context>(), scope.get<ScreenBase>().collections)
        else -> throw IllegalArgumentException("RecipesOverrideProviderRef kind $kind is unknown")
    }
}
