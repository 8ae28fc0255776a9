package testcontent

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import android.content.Intent
import com.allevan.app.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.cancel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.content.pm.PackageManager
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.util.ReflectionHelpers

/** Shows [layout] in a new activity with the app's theme and returns its view. */
fun show(layout: Fragment): View {
    wakeComposeDispatchers()
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
    return layout.requireView()
}

private var mainActivity: ActivityController<MainActivity>? = null

/**
 * Starts MainActivity (with [intent]) as the launcher does. The coroutines of the one a previous test started are
 * stopped first (its looper is gone): one main window at a time, as on a device, for the root view state is the app's.
 */
fun startMainActivity(intent: Intent? = null): ActivityController<MainActivity> {
    mainActivity?.get()?.lifecycleScope?.cancel()
    wakeComposeDispatchers()
    createManifestProviders()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { mainActivity = it }
}

/**
 * Wakes Compose's main-thread dispatchers, which outlive Robolectric's reset of the main looper and Choreographer
 * between tests: one whose posted callback the reset dropped keeps its "scheduled" flags and runs nothing again, so no
 * later composition would recompose. Its flags are cleared and its callback posted anew.
 */
fun wakeComposeDispatchers() = listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)
    .map { it[ContinuationInterceptor] as AndroidUiDispatcher }.distinct().forEach { dispatcher ->
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ReflectionHelpers.setField(dispatcher, it, false) }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

/**
 * Creates the manifest's content providers (the startup one starts the process lifecycle), as Android does when the
 * app starts; Robolectric creates one only when it is first asked for.
 */
fun createManifestProviders() {
    val context = RuntimeEnvironment.getApplication()
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        .forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
}

/** Shows the list screen [layout] and returns its list (the base list's recycler view, or the root's only one). */
fun showList(layout: Fragment): RecyclerView {
    val root = show(layout) as ViewGroup
    return root.findViewById(R.id.base_list_recycler_view)
        ?: (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
}

/** Shows the generic list screen [layout] and returns its Compose list (the root's only ComposeView). */
fun showComposeList(layout: Fragment): ComposeView =
    (show(layout) as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }.filterIsInstance<ComposeView>().single()

/**
 * Idles the main looper until [condition] holds (lists are read off the main thread), for up to 10 seconds; each pass
 * moves the paused clock on by a frame, for Compose measures, lays out and composes a lazy list's rows in frames.
 */
fun waitFor(what: String = "the condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** The texts of the text views under [view], buttons left out. */
fun texts(view: View): List<String> = when (view) {
    is Button -> emptyList()
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The buttons under this view. */
fun View.buttons(): List<Button> = when (this) {
    is Button -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
    else -> emptyList()
}

/** Each row's title: the first text of the row's child at [column]. */
fun RecyclerView.rowTitles(column: Int = 0): List<String> = (0 until childCount).map {
    (((getChildAt(it) as ViewGroup).getChildAt(column) as ViewGroup).getChildAt(0) as TextView).text.toString()
}

/** Each row's title in a Compose list: the first text after the previous row's favourite icon. */
fun ComposeView.rowTitles(): List<String> {
    var rowStart = true
    return composeNodes(this).mapNotNull { node ->
        val title = node.text.takeIf { rowStart && SemanticsProperties.Text in node.config }
        rowStart = SemanticsActions.OnClick in node.config || (rowStart && title == null)
        title
    }
}

/** The rows' favourite icons in a Compose list (the nodes a tap reaches). */
fun ComposeView.favoriteIcons(): List<SemanticsNode> = composeNodes(this).filter { SemanticsActions.OnClick in it.config }

/** Taps the node; a disabled one keeps its click action but takes no touch. */
fun SemanticsNode.tap() = check(SemanticsProperties.Disabled !in config) { "$this is disabled" }.let { config[SemanticsActions.OnClick].action!!.invoke() }

/** The favourites filter bound under [key]. */
@Suppress("UNCHECKED_CAST")
fun <T> favorites(key: String): FavoritesFilter<T> = AppDependencies.instance().inject<FavoritesFilter<*>>(key) as FavoritesFilter<T>

/** The favourites filter bound under [key], emptied. */
fun <T> clearedFavorites(key: String): FavoritesFilter<T> = favorites<T>(key).apply {
    favorites.forEach { id -> removeItem(object : ItemIdentifiable<T> { override val itemId = id }) }
}

/**
 * The merged semantics nodes [view] shows: what a tap or a screen reader reaches. Its pending measure and layout run
 * first, as a frame's draw runs them on a device: Robolectric draws no window, so a lazy list's new rows wait for them.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun composeNodes(view: ComposeView): List<SemanticsNode> =
    (view.getChildAt(0) as RootForTest).apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

/** The texts of a semantics node, joined. */
val SemanticsNode.text: String get() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
