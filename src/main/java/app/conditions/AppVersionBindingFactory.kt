package app.conditions

import app.conditions2.JsonConditionEvaluator
import app.di.injection.Injector
import com.allevan.core.conditions.AppVersionCondition
import container.Container
import dependencies.AppDependencies
import parameters.ArgsHolder

/** Builds the Core.AppVersion condition for the installed app's version name. */
class AppVersionBindingFactory : (Injector, ArgsHolder) -> JsonConditionEvaluator {
    override fun invoke(scope: Injector, args: ArgsHolder): JsonConditionEvaluator {
        val context = (AppDependencies.instance() as Container).context
        // A package without a version name compares as the empty name, which no content lists.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return AppVersionCondition(versionName)
    }
}
