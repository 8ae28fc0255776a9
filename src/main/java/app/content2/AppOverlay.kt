package app.content2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.content.serializers.ContentRepository
import app.content3.UrlParamResolver
import app.navigation.RouteNavigator
import com.allevan.core.content.ota.OTAContent
import draftcontent.DraftContentManager
import localization.Localization
import textstyle.IKViewBuilder

/**
 * What the app lays over its screens (the main activity's overlay): the "Draft" badge while draft content is applied
 * ([Content]; ContentScaffoldBlock / DraftBadgeBlock are its compiled lambdas).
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

    /** The overlay in the theme of [theme]: the badge (SpacerComposable) while the applied content is a draft. */
    @Composable
    fun Content() {
        theme {
            val content by session.contentsFlow.collectAsState(session.latestContent)
            if (content?.type == OTAContent.Type.Draft) SpacerComposable()
        }
    }
}
