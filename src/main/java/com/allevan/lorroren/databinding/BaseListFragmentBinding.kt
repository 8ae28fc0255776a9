/*
 * Inflates or wraps the base_list_fragment layout and looks up each of its ten child views by id.
 * It hands them to the constructor in declaration order, so callers get typed fields instead of
 * calling findViewById themselves. Both inflate overloads end in bind, which is where a layout
 * lacking any of these views fails.
 */
package com.allevan.lorroren.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.pax.R
import com.google.android.material.textview.MaterialTextView

/**
 * The view binding of `base_list_fragment` (the list screens of app.lists.BaseListFragment): the top bar, the
 * filtering bar between its two borders, the list, and the empty page (image, title, subtitle).
 */
class BaseListFragmentBinding(
    private val rootView: LinearLayout,
    val baseListToolbar: KibaToolbar,
    val baseListFilteringBarBorderTop: View,
    val baseListFilteringBar: FilteringBar,
    val baseListFilteringBarBorderBottom: View,
    val baseListRecyclerView: RecyclerView,
    val baseListEmptyView: LinearLayout,
    val baseListEmptyViewImage: AppCompatImageView,
    val baseListEmptyViewTitle: MaterialTextView,
    val baseListEmptyViewSubtitle: MaterialTextView,
) : ViewBinding {

    /**
     * Returns the LinearLayout that bind cast the inflated view to.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and unattached, so the caller must add the root to a view
         * hierarchy itself.
         */
        fun inflate(inflater: LayoutInflater): BaseListFragmentBinding = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BaseListFragmentBinding =
            bind(inflater.inflate(R.layout.base_list_fragment, parent, attachToParent))

        /** Binds every view of the layout; a missing one fails with its resource name. */
        fun bind(view: View): BaseListFragmentBinding {
            // Searches the root's descendants for the id. A null result becomes a
            // NullPointerException naming the resource, e.g. "Missing required view with ID:
            // <package>:id/base_list_toolbar".
            fun <T : View> find(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root must itself be a LinearLayout, or this cast throws before any child is
            // looked up. The argument order must match the constructor's parameters.
            return BaseListFragmentBinding(
                view as LinearLayout,
                find(R.id.base_list_toolbar),
                find(R.id.base_list_filtering_bar_border_top),
                find(R.id.base_list_filtering_bar),
                find(R.id.base_list_filtering_bar_border_bottom),
                find(R.id.base_list_recycler_view),
                find(R.id.base_list_empty_view),
                find(R.id.base_list_empty_view_image),
                find(R.id.base_list_empty_view_title),
                find(R.id.base_list_empty_view_subtitle),
            )
        }
    }
}
