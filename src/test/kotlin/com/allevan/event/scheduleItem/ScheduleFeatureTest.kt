/*
 * Drives Event.Schedule through the container's FeatureResolver. Each test seeds the schedule
 * content and colours, builds a ScheduleListFragment from JSON params, shows it, and waits for a
 * known title before asserting the visible texts. Most tests start from the shared params string
 * and vary it with `replace` on an exact fragment. If a fragment no longer matches, `replace`
 * leaves the params unchanged without complaint. The "MySchedule" favourites filter in the
 * container is shared state between the row toggles, the My Schedule toggle and the timeline.
 */
package com.allevan.event.scheduleItem

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.favorites.FavoritesFilter
import app.feature.FeatureInitializerException
import app.feature.FeatureResolver
import app.schedule.ui.ScheduleListFragment
import com.allevan.event.scheduleItem.ui.datepicker.DatePickerButton
import com.allevan.event.scheduleItem.ui.datepicker.FiniteDatePicker
import com.allevan.pax.R
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testcontent.applyScheduleContent
import suppliers.DatabaseSupplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.entities.ScheduleItemEntity
import app.timeslot2.TimeSlotEntity
import testcontent.loadContentColors
import testcontent.loadRecipe
import config.ConfigRecipeSource
import org.robolectric.Shadows.shadowOf
import app.content3.UrlParamResolver
import com.allevan.lorroren.filtering.FilteringHandlerImpl
import com.allevan.lorroren.interests.interestsStorage
import recipe.InterestsRecipe
import app.filter.FilterSelectorData.FilterSelectorItem
import scheduledetail.ScheduleItemDetailFragment
import event.reminders.ui.RemindersFragment
import testcontent.show
import testcontent.waitFor
import testcontent.texts

/**
 * Event.Schedule through the started app's container: content whose event database has schedule items with time
 * slots and stages; the feature's list shows a day's items in time order with their stage, and adds them to or removes
 * them from My Schedule.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleFeatureTest {

    /**
     * Robolectric's application, which the schedule content seeding needs.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use takes AppDependencies' current instance.
     */
    private val container get() = AppDependencies.instance()

    @Before
    fun applyContent() {
        // The schedule content goes in before the colours are loaded.
        applyScheduleContent(context)
        loadContentColors()
    }

    /**
     * Wraps the params as version 1 of Event.Schedule, as FeatureResolver.createLayout takes them.
     */
    private fun info(params: String) = FeatureInfo(FeatureKey("Event.Schedule", 1), Json.parseToJsonElement(params))

    /**
     * List view, daily mode and a "TAG music" predicate. The "Add" and "Remove" labels become the
     * row toggles' content description, which a later test reads.
     */
    private val params = """{"title":"Schedule","analytics":{"screenName":"schedule"},"selectedView":"list","displayMode":"daily",
        "filteringInfo":{"predicate":"TAG music"},
        "favoritesEditing":{"add":{"icon":"plus","accessibilityLabel":"Add"},"remove":{"icon":"minus","accessibilityLabel":"Remove"}}}"""

    /**
     * Every radio id a FiniteDatePicker may hold; the test searches all of them for the Monday
     * button.
     */
    private val radioIds = listOf(R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5)

    /** The shown texts but the day picker's. */
    private fun rows(root: View): List<String> =
        texts(root).filter { it.isNotEmpty() } - texts(root.findViewWithTag<View>("schedule_date_picker")).toSet()

    @Test
    fun scheduleShowsTheFirstDaysItemsInTimeOrderAndAnotherDayOnTap() {
        // createLayout decodes the params and returns the fragment, which is shown next.
        val layout = container.inject<FeatureResolver>().createLayout(info(params)) as ScheduleListFragment
        val root = show(layout)
        // Rows arrive after the database read, so the test waits for the last expected title
        // before reading.
        waitFor { "Headliner" in texts(root) }
        // The tag predicate leaves out the workshop; the day's items come by start time with their stage.
        assertEquals(listOf("Schedule", "Opening", "18:00 - 19:00", "Tent", "Headliner", "21:00 - 22:30", "Main stage"), rows(root))

        // The finite day picker (two days) has a button per day; Monday's is picked.
        val picker = root.findViewWithTag<ViewGroup>("schedule_date_picker").getChildAt(0) as FiniteDatePicker
        // `!!` requires all five ids in the picker, and `single` requires exactly one button whose
        // texts contain "Mon".
        radioIds.map { picker.findViewById<DatePickerButton>(it)!! }.single { "Mon" in texts(it) }.performClick()
        waitFor { "Closing" in texts(root) }
        // Closing's row carries only a start, "20:00", where the first day's rows show a range.
        assertEquals(listOf("Schedule", "Closing", "20:00", "Main stage"), rows(root))
    }

    @Test
    fun aSlotStoredInAnotherZoneShowsItsStartAndEndInTheEventsZone() {
        // Encore's slot is stored in UTC: 08:00 - 08:30 in Paris.
        val db = container.inject<DatabaseSupplier>().get().value!!
        // Inserts the item and its slot on IO before the layout exists, so the first load already
        // includes Encore.
        runBlocking(Dispatchers.IO) {
            // The "music" tag keeps Encore under the "TAG music" predicate.
            db.scheduleItemDao().insertAll(listOf(ScheduleItemEntity(5, 14, 100, "Encore", null, null, emptyList(), listOf("music"), emptyList())))
            // The slot is published through the sync DAO, its start and end written as 06:00Z and
            // 06:30Z.
            db.syncDao().publishItems(arrayListOf(TimeSlotEntity(5, 5, "2025-06-01T00:00:00+02:00", "2025-06-01T06:00:00Z", "2025-06-01T06:30:00Z")))
        }
        val root = show(container.inject<FeatureResolver>().createLayout(info(params)) as ScheduleListFragment)
        waitFor { "Encore" in texts(root) }
        // Encore starts earliest, so it is the first row after the title and `take(4)` covers only
        // its row.
        assertEquals(listOf("Schedule", "Encore", "08:00 - 08:30", "Main stage"), rows(root).take(4))
    }

    @Test
    fun rowTogglesAddAndRemoveTheItemFromMySchedule() {
        @Suppress("UNCHECKED_CAST")
        val mySchedule = container.inject<FavoritesFilter<*>>("MySchedule") as FavoritesFilter<Long>
        val layout = container.inject<FeatureResolver>().createLayout(info(params)) as ScheduleListFragment
        val root = show(layout)
        waitFor { "Headliner" in texts(root) }

        // Item 1 is Headliner; its toggle adds it to My Schedule.
        root.findViewWithTag<View>("scheduleItem_1_toggle").performClick()
        // The description switching to the params' "Remove" label shows that the row now knows the
        // item is saved.
        waitFor { root.findViewWithTag<View>("scheduleItem_1_toggle").contentDescription == "Remove" }
        // Exactly item 1 is saved, with nothing else.
        assertEquals(setOf(1L), mySchedule.favorites)

        // The My Schedule toggle keeps the saved items only.
        root.findViewWithTag<Button>("schedule_my_schedule_toggle").performClick()
        // With only saved items kept, Opening leaves the list.
        waitFor { "Opening" !in texts(root) }
        assertEquals(listOf("Schedule", "Headliner", "21:00 - 22:30", "Main stage"), rows(root))

        // With the My Schedule toggle still on, removing Headliner also removes its row, leaving
        // no items.
        root.findViewWithTag<View>("scheduleItem_1_toggle").performClick()
        waitFor { "Headliner" !in texts(root) }
        assertEquals(emptySet<Long>(), mySchedule.favorites)
    }

    @Test
    fun paramsWithoutAnalyticsAreADecodeFailure() {
        // The bare params lack analytics and the other fields of the base params; decoding fails
        // inside createLayout.
        assertThrows(FeatureInitializerException.DecodeException::class.java) {
            container.inject<FeatureResolver>().createLayout(info("""{"title":"Schedule"}"""))
        }
    }

    @Test
    fun aRowTapOpensItsItemsDetail() {
        val layout = container.inject<FeatureResolver>().createLayout(info(params)) as ScheduleListFragment
        val root = show(layout)
        waitFor { "Headliner" in texts(root) }

        // The row's own tag, without "_toggle", opens the detail rather than toggling.
        root.findViewWithTag<View>("scheduleItem_1").performClick()
        waitFor("Headliner's detail") {
            // Passes only when exactly one detail fragment exists and its view shows Headliner's
            // stage.
            layout.parentFragmentManager.fragments.filterIsInstance<ScheduleItemDetailFragment>().singleOrNull()?.view?.let { "Main stage" in texts(it) } == true
        }
    }

    @Test
    fun myInterestsNarrowsTheRowsToTheChosenInterestsTags() {
        // The "learn" interest selects items tagged "talk".
        loadRecipe(container.inject<InterestsRecipe>("recipe"), """{"interests":[
            {"id":"learn","name":"Learning","order":1,"analyticsName":"learn","tags":["talk"]}]}""")
        // The chosen interests are set in the store before the layout is built, so the toggle has
        // something to narrow by.
        container.inject<UrlParamResolver>().projectStore.interestsStorage.interests.set(setOf("learn"))
        // The tag predicate is swapped for interests that are off on load, so every item shows
        // until the toggle is pressed.
        val layout = container.inject<FeatureResolver>().createLayout(info(params.replace("\"filteringInfo\":{\"predicate\":\"TAG music\"},", "\"interests\":{\"activeOnLoad\":false},"))) as ScheduleListFragment
        val root = show(layout)
        // The day's first rows (the list lays out as many as its height shows).
        waitFor { "Workshop" in texts(root) && "Opening" in texts(root) }

        // Turning the toggle on keeps only items tagged "talk", which leaves Workshop.
        root.findViewWithTag<Button>("schedule_my_interests_toggle").performClick()
        waitFor("the talks only") { "Opening" !in texts(root) }
        assertEquals(listOf("Schedule", "Workshop", "12:00", "Main stage"), rows(root))
    }

    @Test
    fun aPickedFilterNarrowsTheRows() {
        // A checkbox filter "kind" with two options, which the "FILTER kind" predicate refers to.
        val filters = """"filteringInfo":{"predicate":"FILTER kind","filters":{"kind":{"type":"checkbox","label":"Kind","operator":"OR","index":0,
            "options":[{"label":"Talks","predicate":"TAG talk"},{"label":"Music","predicate":"TAG music"}]}}},"""
        val layout = container.inject<FeatureResolver>().createLayout(info(params.replace("\"filteringInfo\":{\"predicate\":\"TAG music\"},", filters))) as ScheduleListFragment
        val root = show(layout)
        // The day's first rows (the list lays out as many as its height shows).
        waitFor { "Workshop" in texts(root) && "Opening" in texts(root) }

        // The cast reaches the handler's filter model, where the options and their tap actions
        // live.
        val handler = layout.filteringHandler as FilteringHandlerImpl
        // Calls the Talks option's tap action directly, as a pick would; `single` requires exactly
        // one option with that label.
        handler.filterModel.value.filters.values.flatten().filterIsInstance<FilterSelectorItem.Option>().single { it.label == "Talks" }.onTap.invoke()
        waitFor("the talks only") { "Opening" !in texts(root) }
        assertEquals(listOf("Schedule", "Workshop", "12:00", "Main stage"), rows(root))
    }

    @Test
    fun theRemindersButtonOpensTheRemindersPicker() {
        // An empty reminders object inserted after displayMode is enough for the reminders button
        // to show.
        val layout = container.inject<FeatureResolver>().createLayout(info(params.replace("\"displayMode\":\"daily\",", "\"displayMode\":\"daily\",\"reminders\":{},"))) as ScheduleListFragment
        show(layout).findViewWithTag<Button>("schedule_reminders").performClick()
        waitFor("the reminders picker") { layout.parentFragmentManager.fragments.any { it is RemindersFragment } }
    }

    @Test
    fun theSearchButtonOpensTheSearchRouteLink() {
        // A "search" route link in external mode with a URL.
        loadRecipe(container.inject<ConfigRecipeSource>("recipe"), """{"routeLinks":{"search":{"mode":"external","url":"https://search.example/pax"}},"featureLinks":{}}""")
        // The search button's onTap names that route.
        val layout = container.inject<FeatureResolver>().createLayout(info(params.replace("\"displayMode\":\"daily\",", "\"displayMode\":\"daily\",\"search\":{\"onTap\":\"search\"},"))) as ScheduleListFragment
        show(layout).findViewWithTag<Button>("schedule_search").performClick()
        // The external route starts an activity whose data is the route's URL; Robolectric's
        // shadow records it.
        assertEquals("https://search.example/pax", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }
}
