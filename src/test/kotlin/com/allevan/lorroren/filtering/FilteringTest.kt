/*
 * Exercises the filtering predicate language and the handler built on it. Text parses into a tree
 * of Filter, Tag, Not and Logic nodes. Given the current filter states, compute turns that tree
 * into an optional predicate over an item's tag list, where null restricts nothing. The handler is
 * resolved from the shared container with one filtering info per mode. It keeps checkbox state per
 * filter, reflects each tap in its current config, lists the filter bar and writes the state back
 * into a filtering info.
 */
package com.allevan.lorroren.filtering

import app.filter.FilterSelectorData.FilterSelectorItem
import app.parser.ParseException
import com.allevan.lorroren.filtering.FilteringPredicate.Filter
import com.allevan.lorroren.filtering.FilteringPredicate.Logic
import com.allevan.lorroren.filtering.FilteringPredicate.Not
import com.allevan.lorroren.filtering.FilteringPredicate.Operator.AND
import com.allevan.lorroren.filtering.FilteringPredicate.Operator.OR
import com.allevan.lorroren.filtering.FilteringPredicate.Tag
import dependencies.AppDependencies
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution

@RunWith(RobolectricTestRunner::class)
class FilteringTest {

    @Test
    fun grammarParsesFilterTagNotAndOrFromTheLeft() {
        val parse = FilteringPredicate::parse
        assertEquals(Filter("a1"), parse("  FILTER a1 "))
        assertEquals(Tag("2024"), parse("TAG 2024"))
        assertEquals(Not(Tag("x")), parse("NOT TAG x"))
        // No precedence: a AND b OR c groups as ((a AND b) OR c); parentheses group explicitly.
        assertEquals(Logic(Logic(Tag("a"), AND, Tag("b")), OR, Filter("c")), parse("TAG a AND TAG b OR FILTER c"))
        assertEquals(Logic(Tag("a"), AND, Logic(Tag("b"), OR, Tag("c"))), parse("TAG a AND ( TAG b OR TAG c )"))
        assertEquals(Not(Not(Filter("a"))), parse("NOT (NOT FILTER a)"))
        // Each must throw: a bare double NOT, a filter name starting with a digit (tag values may,
        // as TAG 2024 shows), keywords without a space between them, a trailing operator, two
        // operands in a row, an unclosed parenthesis and lower-case keywords.
        for (bad in listOf("NOT NOT FILTER a", "FILTER 1a", "TAG a ANDTAG b", "TAG a AND", "TAG a b", "(TAG a", "tag a")) {
            assertThrows(bad, ParseException::class.java) { parse(bad) }
        }
        // The text form reads back to the same predicate.
        val p = Logic(Not(Logic(Tag("a"), OR, Tag("b"))), AND, Logic(Filter("f"), OR, Tag("c")))
        assertEquals(p, parse(p.toString()))
    }

    @Test
    fun computedPredicatesTestTagLists() {
        // A null predicate means no restriction and so passes every tag list; the elvis gives true
        // for that case.
        fun matches(expression: String, vararg tags: String) =
            FilteringPredicate.parse(expression).compute(emptyMap()).predicate()?.test(tags.toList()) ?: true
        assertTrue(matches("TAG a AND NOT TAG b", "a", "c"))
        assertFalse(matches("TAG a AND NOT TAG b", "a", "b"))
        assertTrue(matches("TAG a OR TAG b", "b"))
        assertFalse(matches("TAG a OR TAG b", "c"))
        // An unknown filter restricts nothing, so it drops out of AND, OR and NOT.
        assertNull(FilteringPredicate.parse("NOT FILTER none").compute(emptyMap()).predicate())
        assertTrue(matches("TAG a AND FILTER none", "a"))
        // FILTER none drops out and leaves TAG a alone, so tags [b] fail while [a] pass above.
        assertFalse(matches("TAG a AND FILTER none", "b"))
    }

    @Test
    fun checkboxSelectionDrivesTheHandlersPredicateBarAndInfo() {
        val info = Json.decodeFromString(FilteringInfo.serializer(), INFO)
        val handler = Resolution.unwrap(
            AppDependencies.instance().resolve(FilteringHandler::class, Unit, ArgsHolder(FilteringHandler.Mode.DEFAULT, mapOf(FilteringHandler.Mode.DEFAULT to info, FilteringHandler.Mode.MY_FAVORITES to null))),
        ) as FilteringHandlerImpl
        // Reads the handler's live config on each call, so every check sees the state left by the
        // taps before it.
        fun passes(vararg tags: String): Boolean {
            val state = handler.currentConfig!!
            return state.predicate.compute(state.filters).predicate()?.test(tags.toList()) ?: true
        }
        // Searches the options of every filter by label; single throws if none or several match,
        // so labels must be unique across filters.
        fun tap(label: String) = handler.filterModel.value.filters.values.flatten()
            .filterIsInstance<FilterSelectorItem.Option>().single { it.label == label }.onTap.invoke()

        // "Sold out" starts active: NOT FILTER hide excludes sold-out items; no genre is chosen.
        assertTrue(passes("event", "jazz"))
        assertFalse(passes("event", "soldout"))
        // This fails on TAG event, not on the genre: with no genre option active, FILTER genre
        // restricts nothing.
        assertFalse(passes("talk"))

        tap("Sold out")
        assertTrue(passes("event", "soldout"))
        // With Rock the only active option, FILTER genre acts as TAG rock, so jazz items drop out.
        tap("Rock")
        assertTrue(passes("event", "rock"))
        assertFalse(passes("event", "jazz"))
        tap("Jazz") // the genre options join with OR
        assertTrue(passes("event", "jazz"))
        tap("Rock")
        assertFalse(passes("event", "rock"))

        // Bar: selections listed by label, unselected filters show their label; sorted by name.
        val bar = handler.getFilterItems("Events", null).filters
        // Hide has nothing selected and so shows its label, while Genre shows its one active
        // option; Hide sorts before Jazz, so the filter with index 1 comes first.
        assertEquals(listOf("Hide" to false, "Jazz" to true), bar.map { it.name to it.isSelected })
        assertEquals(listOf("hide", "genre"), bar.map { it.id })

        // The selection is carried back out in the info; clearing resets every option of a filter.
        val out = handler.getFilteringInfo()!!
        // The predicate text passes through unchanged; only the options' isActive flags carry the
        // selection.
        assertEquals(info.predicate, out.predicate)
        assertEquals(listOf(false, true), (out.filters["genre"] as FilterInfo.CheckBox).options.map { it.isActive })
        handler.filterModel.value.onClearTap.invoke(listOf("genre"))
        // With genre cleared and Sold out already off, only TAG event is left, so an item tagged
        // event and talk passes.
        assertTrue(passes("event", "talk"))
        assertEquals(listOf(false, false), (handler.getFilteringInfo()!!.filters["genre"] as FilterInfo.CheckBox).options.map { it.isActive })

        // A mode without filtering has no bar and no predicate.
        handler.mode = FilteringHandler.Mode.MY_FAVORITES
        // MY_FAVORITES was given a null info in the arguments, so after the switch there is no
        // config.
        assertNull(handler.currentConfig)
        assertEquals(emptyList<Any>(), handler.getFilterItems("Events", null).filters)
    }

    private companion object {
        const val INFO = """{"predicate":"TAG event AND FILTER genre AND NOT FILTER hide","filters":{
            "genre":{"type":"checkbox","label":"Genre","operator":"OR","index":0,"options":[
                {"label":"Rock","predicate":"TAG rock"},{"label":"Jazz","predicate":"TAG jazz"}]},
            "hide":{"type":"checkbox","label":"Hide","operator":"OR","index":1,"options":[
                {"label":"Sold out","predicate":"TAG soldout","isActive":true}]}}}"""
    }
}
