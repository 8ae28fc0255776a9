/*
 * Robolectric tests that look up condition evaluators in the app container by ConditionInfo.Key
 * and exercise two of them. Core.AppVersion is checked against the installed version name, and the
 * ConditionSetChecker is checked combining Core.Platform conditions through a predicate string.
 */
package com.allevan.core.conditions

import app.conditions2.ConditionSetChecker
import app.conditions2.JsonConditionEvaluator
import dependencies.AppDependencies
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution

/** The core condition keys resolve through the container the app builds at start. */
@RunWith(RobolectricTestRunner::class)
class CoreConditionKeysTest {

    /**
     * Nine core keys, each of which must resolve to a JsonConditionEvaluator.
     */
    private val keys = listOf(
        "Core.Platform", "Core.Carrier", "Core.MetadataQuery", "Core.LocalStorageQuery", "Core.Location.Region",
        "Core.IPLocation.RestrictedArea", "Core.Bluetooth.Permissions", "Core.DraftContent.IsEnabled", "Core.AppVersion",
    )

    /**
     * .second takes the second part of the pair resolve returns; the tests only check whether it
     * is a JsonConditionEvaluator.
     */
    private fun evaluator(name: String): Any? =
        AppDependencies.instance().resolve(JsonConditionEvaluator::class, ConditionInfo.Key(name), ArgsHolder()).second

    @Test
    fun everyCoreKeyHasAnEvaluator() {
        // Filtering for the failures makes a failing run name every key that did not resolve, not
        // just the first one.
        assertEquals(emptyList<String>(), keys.filter { evaluator(it) !is JsonConditionEvaluator })
    }

    /** Core.AppVersion matches only when the installed version name is listed. */
    @Test
    fun appVersionMatchesTheInstalledVersionName() {
        val context = AppDependencies.instance().context
        // versionName can be null, and the fallback turns it into an empty string so it can still
        // be listed.
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        val condition = evaluator("Core.AppVersion") as JsonConditionEvaluator
        // Builds exact-type params; for example, params("0.0.1") gives
        // {"type":"exact","versions":["0.0.1"]}.
        fun params(vararg versions: String): JsonElement =
            Json.parseToJsonElement("""{"type":"exact","versions":[${versions.joinToString(",") { "\"$it\"" }}]}""")

        // The first call lists the installed version and must match; the second lists only 0.0.1
        // and must not, so the installed name must differ from 0.0.1.
        assertEquals(true to false, condition.matches(params("0.0.1", installed)) to condition.matches(params("0.0.1")))
    }

    /** A condition set goes through the bound predicate parser; a predicate that does not parse counts as false. */
    @Test
    fun conditionSetPredicateParsedByTheBoundParser() {
        val checker = Resolution.unwrap(
            AppDependencies.instance().resolve(ConditionSetChecker::class, Unit, ArgsHolder())
        ) as ConditionSetChecker
        // Under Robolectric the platform is Android, so condition a reads true and condition i
        // reads false.
        val android = ConditionInfo(ConditionInfo.Key("Core.Platform"), Json.parseToJsonElement("""{"platform":"android"}"""), fallback = false)
        val ios = ConditionInfo(ConditionInfo.Key("Core.Platform"), Json.parseToJsonElement("""{"platform":"ios"}"""), fallback = false)
        val conditions = mapOf("a" to android, "i" to ios)

        // a AND NOT i evaluates as true AND NOT false, which is true.
        assertTrue(checker.isSatisfied(ConditionSet("a AND NOT i", conditions)))
        // The unclosed parenthesis does not parse, and isSatisfied returns false instead of
        // throwing.
        assertEquals(false, checker.isSatisfied(ConditionSet("a AND (", conditions)))
    }
}
