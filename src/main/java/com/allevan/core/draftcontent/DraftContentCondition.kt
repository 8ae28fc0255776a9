/*
 * Reports draft content as enabled while the manager holds a passcode. The condition takes no
 * parameters, so it is evaluated through the default methods. Its parsed variants take Nothing and
 * can never run.
 */
package com.allevan.core.draftcontent

import com.allevan.core.conditions.ConditionInfo
import app.conditions2.Condition
import draftcontent.DraftContentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.JsonElement

class DraftContentCondition constructor(
    private val draftContentManager: DraftContentManager
) : Condition<Nothing>(1) {

    companion object {
        val enabledKey = ConditionInfo.Key("Core.DraftContent.IsEnabled")
    }

    override fun evaluateDefault(): Boolean {
        return draftContentManager.passcode != null
    }

    /**
     * flowOf emits the current value once, so later passcode changes do not reach collectors.
     */
    override fun flowDefault(): Flow<Boolean> {
        return flowOf(draftContentManager.passcode != null)
    }

    // Never reached: variant 1 uses the defaults above.
    override fun parse(element: JsonElement): Nothing = error("Core.DraftContent.IsEnabled takes no parameters")

    /**
     * A value of type Nothing cannot exist, so this body is unreachable.
     */
    override fun evaluateParsed(parsed: Nothing): Boolean = parsed

    override fun flowParsed(parsed: Nothing): Flow<Boolean> = parsed
}
