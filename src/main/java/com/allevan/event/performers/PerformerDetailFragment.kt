/*
 * Shows one performer as a vertical column: name, subtitle, description and a favourite button.
 * The views first show the layout data's values. After the view is created, the view model's
 * performer and isFavorite flows are combined, and while the view is at least STARTED each
 * emission overwrites the texts and the button state. The views are lateinit and set in
 * onCreateView, so that call must come before the collection starts in onViewCreated.
 */
package com.allevan.event.performers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.performers.viewmodel.PerformerDetailViewModel
import dependencies.AppDependencies
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The `Event.PerformerDetail` screen: the performer's name, subtitle and description from the event database (the
 * layout data's until it is read), and the My Performers toggle.
 */
class PerformerDetailFragment(val layoutData: PerformerDetailLayoutData) : Fragment() {

    /**
     * Resolved from the app dependencies on first access, keyed by the PerformerDetailViewModel
     * class, with the layout data as its argument.
     */
    val viewModel: PerformerDetailViewModel by lazy {
        Resolution.unwrap(AppDependencies.instance().resolve(ViewModel::class, PerformerDetailViewModel::class.java, ArgsHolder(layoutData))) as PerformerDetailViewModel
    }

    /**
     * These four views are set in onCreateView; the collector in onViewCreated writes to them.
     */
    private lateinit var name: TextView
    private lateinit var subtitle: TextView
    private lateinit var description: TextView
    private lateinit var favorite: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        name = TextView(context).apply { text = layoutData.performerName }
        subtitle = TextView(context).apply { text = layoutData.subtitle }
        description = TextView(context).apply { text = layoutData.performerDescription }
        favorite = Button(context).apply {
            // The tag includes the performer id; for example, id 42 gives performer_42_favorite.
            tag = "performer_${layoutData.performerId}_favorite"
            isSelected = layoutData.isFavorite
            // A tap only asks the view model to switch; the button's look changes when the
            // isFavorite flow emits.
            setOnClickListener { viewModel.switchFavorite() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(name, subtitle, description, favorite).forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED, and starts again from the
            // beginning when the view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits once both flows have a value, then again on every later emission
                // of either flow; the empty collect is what runs it.
                combine(viewModel.performer, viewModel.isFavorite) { performer, isFavorite ->
                    performer?.let {
                        name.text = it.name
                        subtitle.text = it.subtitle
                        description.text = it.description
                    }
                    favorite.isSelected = isFavorite
                    favorite.text = if (isFavorite) "Remove from My Performers" else "Add to My Performers"
                }.collect {}
            }
        }
    }
}
