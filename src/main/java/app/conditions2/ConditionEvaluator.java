package app.conditions2;

import com.allevan.core.conditions.ConditionInfo;

import analytics2.Logger;

import app.render.Supplier;

import runtime.Checks;

/**
 * Supplies whether a condition holds, as a Boolean.
 */
public final class ConditionEvaluator implements Supplier {

    public final ConditionContext context;

    public final ConditionInfo conditionInfo;

    public ConditionEvaluator(
            ConditionContext context,
            ConditionInfo conditionInfo
    ) {
        this.context = context;
        this.conditionInfo = conditionInfo;
    }

    @Override
    public final Object get() {
        ConditionInfo info = this.conditionInfo;
        Checks.checkParameter(info, "conditionInfo");
        // The fallback is returned when no evaluator is registered for the key, or when the
        // evaluator throws. Any Throwable is logged, not propagated.
        boolean satisfied = info.fallback;
        ConditionContext context = this.context;
        JsonConditionEvaluator jsonConditionEvaluator = context.registry.find(info.key, context.source);
        if (jsonConditionEvaluator != null) {
            try {
                satisfied = jsonConditionEvaluator.matches(info.params);
            } catch (Throwable throwable) {
                Logger.log(context.logger, "Condition checking failed for " + info, throwable, new Object[0], 2);
            }
        }

        return satisfied;
    }
}
