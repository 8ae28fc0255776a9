package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.serialization.JsonEncodable
import com.allevan.lorroren.navigation.layout.RedirectionHash
import detailview.DetailViewData
import page.PageViewModel

/**
 * A detail page: its layout data (kept encoded in the arguments, so a recreated page decodes it again), a title and
 * a content column that shows a [DetailViewData] (title, subtitle, description, tags, and per entry its day, time,
 * stage and a favourite button handed to the page's view model).
 */
abstract class BaseFragment<T : JsonEncodable<T>>(data: T?) : Fragment() {

    init {
        if (data != null) arguments = Bundle().apply { putString(LAYOUT_DATA, data.encodeToString()) }
    }

    val layoutData: T by lazy { data ?: onLayoutDataDecode(requireArguments().getString(LAYOUT_DATA)!!) }

    private lateinit var titleView: TextView
    private lateinit var content: LinearLayout

    abstract fun getScreenName(): String

    open fun getPageViewModel(): PageViewModel? = null

    abstract fun getRedirectionHash(): RedirectionHash

    abstract fun onLayoutDataDecode(encodedData: String): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        titleView = TextView(context)
        content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(titleView)
                addView(content)
            })
        }
    }

    /** Prepares an empty content column. */
    fun setUpContent() {
        content.removeAllViews()
    }

    fun clearContent() {
        content.removeAllViews()
    }

    fun showTitle(title: String) {
        titleView.text = title
    }

    /** Shows [data] in the content column ([animated]: fade it in). */
    fun showContent(data: DetailViewData<*>, animated: Boolean) {
        val context = requireContext()
        fun text(value: CharSequence?) = value?.let { content.addView(TextView(context).apply { text = it }) }
        text(data.subtitle)
        text(data.description)
        data.actions.forEach { entry ->
            text(entry.day)
            text(entry.time)
            text(entry.stage)
            content.addView(Button(context).apply {
                tag = data.primaryId
                isSelected = entry.isFavourite
                isEnabled = !entry.locked
                text = if (entry.isFavourite) "Remove from My Schedule" else "Add to My Schedule"
                setOnClickListener { getPageViewModel()?.setFavourite(data.id!!, !entry.isFavourite) }
            })
        }
        data.tags.forEach { text(it.name) }
        if (animated) content.apply { alpha = 0f; animate().alpha(1f) }
    }

    private companion object {
        const val LAYOUT_DATA = "layoutData"
    }
}
