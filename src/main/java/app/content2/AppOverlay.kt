package app.content2

import app.content.serializers.ContentRepository
import app.content3.UrlParamResolver
import app.navigation.RouteNavigator
import com.allevan.core.content.ota.OTAContent
import draftcontent.DraftContentManager
import localization.Localization
import textstyle.IKViewBuilder

/**
 * What the app lays over its screens: the "Draft" badge while draft content is applied
 * (ContentScaffoldBlock / DraftBadgeBlock draw it in the theme of [theme]).
 */
class AppOverlay(
    val session: ContentRepository,
    val draftContentManager: DraftContentManager,
    val routeNavigator: RouteNavigator,
    val localization: Localization,
    val theme: IKViewBuilder,
    val urlParamResolver: UrlParamResolver,
) {
    /** True while the applied content is a draft, which is when the badge shows. */
    val showsDraftBadge: Boolean
        get() = session.latestContent?.type == OTAContent.Type.Draft
}
