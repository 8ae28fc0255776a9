/*
 * Shows a screen of widgets built from decoded layout data. createData turns a JSON string into
 * WidgetCollectionLayoutData, and the other members read that data to choose the top bar controls,
 * report a screen view, and fill the recycler view. The list is driven by a flow collected while
 * the view is at least started. The view model holds the built widget items between collections.
 */
package widgetcollection

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import recipe.TrackingSession
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.clicks.NavigationButtonsBinder
import app.clicks.TopBarBinder
import app.clicks.ViewBinder
import app.fragment.DataFragment
import app.modules.core.ScreenEvent
import app.screen.arguments.ScreenArguments
import app.serialization.JsonEncodable
import app.ui.bindings.WidgetCollectionFragmentBinding
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.widgets.WidgetCollectionColors as Colors
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.toWidgetItems
import dependencies.AppDependencies
import androidx.fragment.app.viewModels as fragmentViewModels
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import localization.Localization
import app.localization.text.localized as translate
import parameters.ArgsHolder
import resolution.Resolution.unwrap
import com.allevan.lorroren.textstyle.subsystem.RootTextStyles as TextStyles
import app.content2.viewBinding
import viewmodel.WidgetCollectionViewModel

class WidgetCollectionFragment : DataFragment<WidgetCollectionLayoutData>, RedirectionHashProvider {

    val binding by viewBinding(WidgetCollectionFragmentBinding::inflate)
    override val binding2 get() = binding
    override val redirectionHash: RedirectionHash get() = data.redirectionHash
    /**
     * The dependency container is fetched when the fragment is constructed, but Localization is
     * resolved only on first access, which happens only when a top bar title needs translating.
     */
    private val lazyService by AppDependencies.instance().let { container ->
        lazy { unwrap(container.resolve(Localization::class, Unit, ArgsHolder())) as Localization }
    }
    private val viewModel by fragmentViewModels<WidgetCollectionViewModel>()

    constructor(data: WidgetCollectionLayoutData?) : super(data)

    @Deprecated("")
    constructor() : super(null)

    override fun getColors(): BackgroundColorScope = Colors.default

    override fun getTopBarHelper(): ViewBinder {
            // Example: header set and topBar null gives the inner back and close buttons. Header
            // null, or topBar present, gives the toolbar binder.
            val shouldReplaceWithInnerHeader = data.header != null && data.topBar == null
            return if (shouldReplaceWithInnerHeader) {
                NavigationButtonsBinder(
                    layout = this,
                    backButton = binding.navigateBackButton,
                    closeButton = binding.navigateCloseButton,
                    topBarColor = TopBarColorScope(Colors.default)
                )
            } else {
                // The title stays null unless topBar has a title, so translation runs only in that
                // case.
                TopBarBinder(
                    layout = this,
                    toolbar = binding.backCloseButtonToolbar,
                    topBarColor = TopBarColorScope(Colors.default),
                    topBarTextStyle = TopBarSubsystem(TextStyles.TopBar),
                    title = data.topBar?.title?.let { lazyService.translate(it) }
                )
            }
        }

    override fun createData(encodedData: String): WidgetCollectionLayoutData {
        val json = unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        // Only SerializationException is caught. It is logged and then rethrown, so callers still
        // receive the failure, and no partial data is returned.
        try {
            return json.decodeFromString(WidgetCollectionLayoutData.serializer(), encodedData)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "String decoding of " + JsonEncodable.Companion.javaClass + " went wrong: " + e.message
            )
            throw e
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports it again. The screen id is
        // fixed, and the name comes from the layout's analytics data.
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(
                screen = ScreenEvent(
                    screenName = data.analytics.screenName,
                    screenId = "widget_collection"
                ),
                emptyMap()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again on
            // return. On the first run viewModel.items is null, so items are built from
            // data.widgets and stored. Later runs skip the build.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect() takes no action, so the flow is run only for the work createWidgetFlow
                // does itself.
                binding.widgetCollectionRecyclerView
                    .createWidgetFlow(
                        headerItem = data.header?.let(WidgetCollectionView::HeaderItem),
                        // Widget items are built once and then reused from the view model
                        widgetItems = viewModel.items ?: data.widgets.toWidgetItems(
                            widgetResolver = viewModel.resolver
                        ).also { viewModel.items = it },
                        origin = this@WidgetCollectionFragment,
                        screenName = data.analytics.screenName
                    )
                    .collect()
            }
        }

        // Uses the same default palette that getColors returns.
        binding.root.background = ColorDrawable(Colors.default.backgroundColor())
        // A null item animator turns off the recycler view's item change animations.
        binding.widgetCollectionRecyclerView.itemAnimator = null
        // The toolbar is filled only when topBar exists, the case in which getTopBarHelper picks
        // the toolbar binder.
        data.topBar?.let { binding.backCloseButtonToolbar.setTopBarData(it, this) }
    }
}
