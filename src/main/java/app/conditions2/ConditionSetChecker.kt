package app.conditions2

import com.allevan.core.conditions.ConditionSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement

interface ConditionSetChecker {

    /**
     * Evaluate [conditions] and return a [Flow] that emits whatever the result is.
     */
    fun observe(conditions: ConditionSet): Flow<Boolean>

    /**
     * One-off synchronous check, unlike the flow from observe.
     */
    fun isSatisfied(conditions: ConditionSet): Boolean

    val metadata: MutableStateFlow<JsonElement>
}
