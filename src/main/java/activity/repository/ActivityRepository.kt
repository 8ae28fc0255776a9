package activity.repository

import app.modules.event.Activity2
import app.screens.FilterableSource
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface ActivityRepository: FilterableSource<Activity2> {

    override suspend fun filter(
        filter: FilteringPredicate?
    ): Flow<List<Activity2>> {
        // A null filter means no restriction; compute gets no filter selections. The predicate tests the tags.
        val test = filter?.compute(emptyMap())?.predicate()
        return getActivities().map { all -> all.filter { test?.test(it.tags) ?: true } }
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
