package app.modules

import app.di.injection.Injector
import com.allevan.lorroren.search.SearchFeature
import parameters.ArgsHolder
import com.allevan.lorroren.tabBar.TabBarFeature

// Creates the search feature for kind 0 and the tab bar feature otherwise.
class ModuleFactory(
    private val kind: Int
) : (Injector, ArgsHolder) -> Any {
    override operator fun invoke(scope: Injector, args: ArgsHolder): Any {
        // Every kind other than 0, negatives included, yields TabBarFeature, and scope and args
        // are ignored.
        return when (kind) {
            0 -> SearchFeature()
            else -> TabBarFeature()
        }
    }
}
