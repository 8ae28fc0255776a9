package app.ui2

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.filter.FilterSelectorData
import com.google.android.material.bottomsheet.BottomSheetDialog
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.StateFlow
import localization.Localization

/**
 * Bottom sheet listing the items of the [selectedTitles] filters of [selectorData]: each filter's
 * title, then a checkbox per option. A tap toggles the option through its selector, and the list
 * is drawn again from the handler's new state.
 */
class FilterSelectorDialog(context: Context) : BottomSheetDialog(context) {

    lateinit var selectorData: StateFlow<FilterSelectorData>

    @JvmField
    var selectedTitles: List<String> = emptyList()

    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setContentView(ScrollView(context).apply { addView(list) })
    }

    override fun show() {
        render()
        super.show()
    }

    private fun render() {
        val localization = AppDependencies.instance().inject<Localization>()
        list.removeAllViews()
        val items = selectedTitles.flatMap { id -> selectorData.value.filters[id].orEmpty() }
        for (item in items) {
            when (item) {
                is FilterSelectorData.FilterSelectorItem.Title -> list.addView(TextView(context).apply {
                    text = localization.localize(item.title)
                })

                is FilterSelectorData.FilterSelectorItem.Option -> list.addView(CheckBox(context).apply {
                    text = localization.localize(item.label)
                    isChecked = item.isActive
                    setOnClickListener {
                        item.onTap.invoke()
                        render()
                    }
                })
            }
        }
    }
}
