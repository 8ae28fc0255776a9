package providers

import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import app.di.injection.Injector
import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import kq.LazyInstance
import parameters.ArgsHolder

/** Kind 2 builds the onboarding page completion condition over the URL parameters (the only kind registered). */
class PageCompletionConditionProvider(private val kind: Int) : (Injector, ArgsHolder) -> JsonConditionEvaluator {
    override fun invoke(scope: Injector, args: ArgsHolder): JsonConditionEvaluator = when (kind) {
        2 -> OnboardingPageCompletionCondition(LazyInstance(UrlParamResolver::class, scope, Unit))
        else -> throw IllegalArgumentException("PageCompletionConditionProvider kind $kind is unknown")
    }
}
