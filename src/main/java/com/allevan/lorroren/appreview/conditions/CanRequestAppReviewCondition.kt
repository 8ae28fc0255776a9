package com.allevan.lorroren.appreview.conditions

import app.conditions2.Condition
import app.content3.ProjectStorage
import com.allevan.core.conditions.ConditionInfo
import com.allevan.lorroren.appreview.localstorage.AppReviewSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonElement

/**
 * Takes no parameters: true while no in-app review was requested for the installed version
 * (the requests RequestAppReviewCommand stores, each with its version name).
 */
internal class CanRequestAppReviewCondition(
    private val storage: ProjectStorage,
    private val versionName: () -> String,
) : Condition<Nothing>(1) {

    private val requests get() = AppReviewSettings(storage).requests

    override fun evaluateDefault(): Boolean = requests.getValue().none { it.versionName == versionName() }

    override fun flowDefault(): Flow<Boolean> =
        requests.flow.map { list -> list.none { it.versionName == versionName() } }.distinctUntilChanged()

    // Never reached: variant 1 uses the defaults above.
    override fun parse(element: JsonElement): Nothing = error("${key.name} takes no parameters")

    override fun evaluateParsed(parsed: Nothing): Boolean = parsed

    override fun flowParsed(parsed: Nothing): Flow<Boolean> = parsed

    companion object {
        // Named after the command LorroRen.RequestAppReview.
        val key = ConditionInfo.Key("LorroRen.CanRequestAppReview")
    }
}
