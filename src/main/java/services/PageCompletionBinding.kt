package services

import app.conditions2.JsonConditionEvaluator
import app.di.injection.Injector
import parameters.ArgsHolder

/** The condition binding of the onboarding page completion: the condition its provider builds. */
class PageCompletionBinding(
    private val provider: (Injector, ArgsHolder) -> JsonConditionEvaluator,
) : (Injector, ArgsHolder) -> JsonConditionEvaluator by provider
