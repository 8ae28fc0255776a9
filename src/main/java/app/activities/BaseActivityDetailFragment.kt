package app.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.serialization.JsonEncodable
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.navigation.layout.RedirectionHash
import detailview.DetailViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import page.PageViewModel
import scheduledetail.ScheduleDetail

/**
 * An activity's detail page: its layout data (kept encoded in the arguments, so a recreated page decodes it again),
 * a header (title and subtitle), the activity's details (description, tags), its favourite (My Activities) button and
 * its schedule items (day, time, stage, each with its My Schedule button handed to the page's view model).
 */
abstract class BaseActivityDetailFragment<T : JsonEncodable<T>>(data: T?) : Fragment() {

    init {
        if (data != null) arguments = Bundle().apply { putString(LAYOUT_DATA, data.encodeToString()) }
    }

    val data: T by lazy { data ?: decodeLayoutData(requireArguments().getString(LAYOUT_DATA)!!) }

    abstract val viewModel: PageViewModel

    private lateinit var header: LinearLayout
    private lateinit var content: LinearLayout

    abstract fun decodeLayoutData(encodedData: String): T

    abstract fun getScreenName(): String

    abstract fun getRedirectionHash(): RedirectionHash

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        header = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(header)
                addView(content)
            })
        }
    }

    private var onScheduleItemTap: ((ScheduleDetail) -> Unit)? = null

    /** The header's title and subtitle; [onScheduleItemTap] (none: rows are not tappable) opens a schedule item. */
    fun setupHeader(title: String?, subtitle: String?, onScheduleItemTap: ((ScheduleDetail) -> Unit)?) {
        header.removeAllViews()
        listOfNotNull(title, subtitle).forEach { header.addView(TextView(requireContext()).apply { text = it }) }
        this.onScheduleItemTap = onScheduleItemTap
    }

    /** Prepares an empty content column. */
    fun initViews() {
        content.removeAllViews()
    }

    fun resetContent() {
        content.removeAllViews()
    }

    private fun text(value: CharSequence?) = value?.let { content.addView(TextView(requireContext()).apply { text = it }) }

    /** The activity's name, subtitle, description and the screen's tags that apply. */
    fun bindDetails(item: DetailViewData<*>, animated: Boolean) {
        text(item.title)
        text(item.subtitle)
        text(item.description)
        item.tags.forEach { text(it.name) }
        if (animated) content.apply { alpha = 0f; animate().alpha(1f) }
    }

    /** The activity's favourite button (tagged with the item's primary id), selected while [state] says so. */
    fun bindFavoriteButton(editing: FavoritesEditing, item: DetailViewData<*>, state: Flow<Boolean>, onAdd: () -> Unit, onRemove: () -> Unit) {
        val button = Button(requireContext()).apply { tag = item.primaryId }
        content.addView(button)
        var selected = false
        button.setOnClickListener { if (selected) onRemove() else onAdd() }
        viewLifecycleOwner.lifecycleScope.launch {
            state.collect {
                selected = it
                button.isSelected = it
                button.contentDescription = (if (it) editing.remove else editing.add).accessibilityLabel
            }
        }
    }

    /** The activity's schedule items, each with its day, time, stage and My Schedule button. */
    fun bindScheduleItems(item: DetailViewData<*>, animated: Boolean) {
        val context = requireContext()
        item.actions.forEach { entry ->
            val row = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            listOfNotNull(entry.day, entry.time, entry.stage).forEach { row.addView(TextView(context).apply { text = it }) }
            row.addView(Button(context).apply {
                tag = "scheduleItem_${entry.scheduleItemId}"
                isSelected = entry.isFavourite
                isEnabled = !entry.locked
                setOnClickListener { scheduleFavourite(entry.scheduleItemId, !entry.isFavourite) }
            })
            onScheduleItemTap?.let { tap -> row.setOnClickListener { tap(entry) } }
            content.addView(row)
        }
        if (animated) content.apply { alpha = 0f; animate().alpha(1f) }
    }

    /** Adds the schedule item [id] to My Schedule or removes it. */
    abstract fun scheduleFavourite(id: Long, favourite: Boolean)

    private companion object {
        const val LAYOUT_DATA = "layoutData"
    }
}
