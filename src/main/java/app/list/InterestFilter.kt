/*
 * Filters list elements by their tags, combining the state's own filtering predicate with an OR
 * over the tags of the user's interests. When neither predicate applies, the receiver list itself
 * is returned; otherwise a new list is returned.
 */
package app.list

import app.favorites2.ListProvider
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.interests.recipe.Interest
import com.allevan.lorroren.list.viewmodel.ListState
import java.util.ArrayList
import java.util.function.Predicate

@Throws(NoInterestsFoundException::class)
internal fun List<ListProvider.Element>.filterItems(
    listState: ListState,
    interestList: List<Interest>,
    interestIdsSet: Set<String>,
): List<ListProvider.Element>{

    // The interest predicate exists only while the MyInterests filter is selected and interests
    // are loaded; otherwise it is null.
    val interestsPredicate = if (
        !listState.selectedList.contains(FavoritesFilter.MyInterests) ||
        interestList.isEmpty()
    ) null else{
        // Each id is looked up in interestList and its tags are taken, and ids with no match are
        // dropped; for ids {"a","b"}, where only "a" exists with tags [x, y], the result is [x,
        // y].
        interestIdsSet.mapNotNull { id -> interestList.find { it.id == id }?.tags }
            .flatten()
            .apply {
                // Throws when selected interests yield no tags at all, whether no id matched or
                // every match had no tags.
                if (isEmpty()){
                    throw NoInterestsFoundException("No interests found")
                }
            }.let{ tags->
                if (tags.isNotEmpty()){
                    tags.run{
                        // Chain all tags into one OR predicate, starting from the first tag.
                        val firstTag = first()
                        // List.minus drops only the first occurrence of firstTag, so a tag that
                        // repeats later still appears in otherTags.
                        val otherTags = minus(firstTag)
                        // Builds a left-nested OR: for [x, y, z], this gives Logic(Logic(Tag(x),
                        // OR, Tag(y)), OR, Tag(z)).
                        otherTags.fold(
                            initial = FilteringPredicate.Tag(firstTag) as FilteringPredicate){ acc,tag ->
                            FilteringPredicate.Logic(
                                acc,
                                FilteringPredicate.Operator.OR,
                                FilteringPredicate.Tag(tag)
                            )
                        }
                    }
                } else null
            }?.compute(emptyMap())?.predicate()
    }
    // The non-null predicates are ANDed together; if both are null, the fold yields null and the
    // elvis returns this list unchanged.
    return listOfNotNull(
        listState.filteringPredicate?.predicate(),
        interestsPredicate
    ).fold<Predicate<List<String>>?,Predicate<List<String>>?>(
        initial = null,
        operation = { acc,predicate->
            acc?.and(predicate) ?: predicate
        }
    )?.let { filteringPredicate->
        filterTo(ArrayList()){ element->
            filteringPredicate.test(element.tags)
        }
    } ?: this

}
