/*
 * Evaluates one condition on demand: invoke looks up an evaluator for the condition's key in the
 * checker's registry, passing the checker's metadata. It runs that evaluator on the condition's
 * parameters. The condition's own fallback value is returned when no evaluator is found or when
 * evaluation throws, and the failure is reported to the checker's analytics instead of being
 * propagated.
 */
package app.conditions2;

import com.allevan.core.conditions.ConditionInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConditionEvaluator implements Function0<Boolean> {

    public final ConcreteConditionChecker context;

    public final ConditionInfo conditionInfo;

    public ConditionEvaluator(
            ConcreteConditionChecker context,
            ConditionInfo conditionInfo
    ) {
        this.context = context;
        this.conditionInfo = conditionInfo;
    }

    @Override
    public final Boolean invoke() {
        ConditionInfo info = this.conditionInfo;
        Intrinsics.checkNotNullParameter(info, "conditionInfo");
        // Starting from the fallback means a missing evaluator or a thrown error both leave the
        // configured default as the answer.
        boolean satisfied = info.getFallback();
        ConcreteConditionChecker context = this.context;
        JsonConditionEvaluator jsonConditionEvaluator = context.getRegistry().create(info.getKey(), context.getMetadata());
        if (jsonConditionEvaluator != null) {
            try {
                satisfied = jsonConditionEvaluator.matches(info.getParams());
            } catch (Throwable throwable) {
                // Any Throwable is caught here, including Errors. satisfied keeps the fallback
                // value, and the condition itself is included in the logged message.
                context.getAnalytics().error("Condition checking failed for " + info, throwable);
            }
        }

        return satisfied;
    }
}
