/*
 * Maps each list from upstream into BadgeViewData items and sends the mapped list on to the
 * wrapped collector. A badge counts as earned only when it is a Badge.EarnedBadge.
 */
package app.modules2

import com.allevan.thuzi.badges.data.Badge
import kotlinx.coroutines.flow.FlowCollector

internal class BadgesFlowMapper<T>(
    private val upstream: FlowCollector<List<BadgeViewData>>,
    private val viewModel: BadgesViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast assumes every value is a List<Badge>. Each badge's image is loaded
        // through the view model's repository, in list order.
        upstream.emit((value as List<Badge>).map { badge ->
            BadgeViewData(
                id = badge.id,
                name = badge.name,
                description = badge.description,
                isEarned = badge is Badge.EarnedBadge,
                image = viewModel.badgesRepository.loadImage(badge)
            )
        })
    }
}
