package activity.repository

import app.filtering.FilterContext
import app.modules.event.Activity2
import app.screens.FilterableSource
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.Flow

interface ActivityRepository: FilterableSource<Activity2> {

    override fun filter(
        filter: FilteringPredicate?,
        context: FilterContext
    ): Flow<List<Activity2>> {
        // A null filter passes a null clause, meaning no restriction; compile gets no bindings.
        return getActivitiesForTags(filter?.compile(emptyMap())?.statement)
    }

    fun getActivityById(
        id: Long
    ): Flow<Activity2?>

    /**
     * where is a bare SQL condition without the WHERE keyword; null means no condition.
     */
    fun getActivitiesForTags(
        where: String?
    ): Flow<List<Activity2>>

    fun getActivities(
    ): Flow<List<Activity2>>
}
