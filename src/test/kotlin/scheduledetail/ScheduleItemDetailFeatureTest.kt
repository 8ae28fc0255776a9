/*
 * Builds the Event.ScheduleItemDetail layout through the container's FeatureResolver over schedule
 * content applied before each test. The first test reads the shown texts, then taps the primary
 * button twice, waiting each time for its selected state to flip and checking that the MySchedule
 * favourites gain and then lose item 1. The second test shows that params lacking
 * eventScheduleItemId fail as a DecodeException when the layout is created.
 */
package scheduledetail

import android.content.Context
import android.widget.Button
import app.favorites.FavoritesFilter
import app.feature.FeatureInitializerException
import app.feature.FeatureResolver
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
import testcontent.show
import testcontent.waitFor
import testcontent.texts

/**
 * Event.ScheduleItemDetail through the started app's container, over content whose event database has the item with
 * its time slot and stage: the page shows them and adds the item to or removes it from My Schedule.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleItemDetailFeatureTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the container as it currently stands.
     */
    private val container get() = AppDependencies.instance()

    @Before
    fun applyContent() = applyScheduleContent(context)

    private fun info(params: String) = FeatureInfo(FeatureKey("Event.ScheduleItemDetail", 1), Json.parseToJsonElement(params))

    @Test
    fun detailShowsTheItemWithItsTimeAndStageAndTogglesMySchedule() {
        // The filter is bound with a star type; the cast to Long matches the schedule item ids
        // compared below.
        @Suppress("UNCHECKED_CAST")
        val mySchedule = container.inject<FavoritesFilter<*>>("MySchedule") as FavoritesFilter<Long>
        val layout = container.inject<FeatureResolver>().createLayout(
            info("""{"eventScheduleItemId":1,"screenName":"schedule_detail","tags":[{"name":"music"},{"name":"talk"}]}"""),
        ) as ScheduleItemDetailFragment
        val root = show(layout)
        waitFor { "Headliner" in texts(root) }
        // Blank texts and those starting with "Sunday" are dropped; of the two param tags only
        // music appears among the shown texts.
        assertEquals(listOf("Headliner", "21:00 - 22:30", "Main stage", "music"), texts(root).filter { it.isNotEmpty() && !it.startsWith("Sunday") })

        root.findViewWithTag<Button>("scheduleItem_1_detail_primary").performClick()
        // Waiting for the selected state makes sure the toggle has finished before the favourites
        // are read.
        waitFor { root.findViewWithTag<Button>("scheduleItem_1_detail_primary").isSelected }
        assertEquals(setOf(1L), mySchedule.favorites)
        root.findViewWithTag<Button>("scheduleItem_1_detail_primary").performClick()
        waitFor { !root.findViewWithTag<Button>("scheduleItem_1_detail_primary").isSelected }
        assertEquals(emptySet<Long>(), mySchedule.favorites)
    }

    @Test
    fun paramsWithoutTheItemIdAreADecodeFailure() {
        assertThrows(FeatureInitializerException.DecodeException::class.java) {
            container.inject<FeatureResolver>().createLayout(info("""{"screenName":"schedule_detail"}"""))
        }
    }
}
