/*
 * Custom LinearLayout that inflates a layout whose root is a RecyclerView, adds spacing between
 * items and shows tags through a TagsAdapter. Call setup with a color palette before setTags,
 * because setup creates the adapter and attaches it to the list.
 */
package com.allevan.lorroren.tags.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.DualRecyclerBinding
import com.allevan.lorroren.tags.DisplayableTag
import com.allevan.pax.R
import tags.TagsAdapter
import tags.TagsColorPalette
import app.content2.SpacingItemDecoration
import ui.dpToPx

class TagDisplayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var adapter: TagsAdapter
    val binding: DualRecyclerBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.tag_display, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root view is the list itself.
        val recyclerView = view as RecyclerView
        // Both binding slots get the same list, so secondList below is this RecyclerView.
        binding = DualRecyclerBinding(recyclerView, recyclerView)

        (binding.secondList as RecyclerView).addItemDecoration(SpacingItemDecoration(8.dpToPx))
    }

    fun setTags(tags: List<DisplayableTag>) {
        // Throws if setup has not run yet, since adapter is lateinit.
        adapter.submitList(tags)
    }

    fun setup(color: TagsColorPalette) {
        adapter = TagsAdapter(color)
        (binding.secondList as RecyclerView).adapter = adapter
    }
}
