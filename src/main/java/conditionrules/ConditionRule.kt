package conditionrules

import com.allevan.thuzi.account.registration.ThuziRegisteredCondition
import services.FeatureService

// Pairs the Thuzi.Registration condition with the feature service (FeatureBindings' default
// branch); nothing in the sources registers that kind or reads a rule, so it only holds both.
class ConditionRule(
    val condition: ThuziRegisteredCondition,
    val service: FeatureService,
)
