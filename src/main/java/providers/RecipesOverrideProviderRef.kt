package providers

import android.content.Context
import app.di.injection.Injector
import com.allevan.lorroren.widgets.WidgetCollectionRecipeOverride
import com.allevan.lorroren.widgets.WidgetsAssembly
import dependencies.get
import parameters.ArgsHolder

/** Kind 1 builds the widget collections recipe override over the collections' state (the only kind registered). */
class RecipesOverrideProviderRef(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        1 -> WidgetCollectionRecipeOverride(scope.get<Context>(), WidgetsAssembly.collections(scope))
        else -> throw IllegalArgumentException("RecipesOverrideProviderRef kind $kind is unknown")
    }
}
