/*
 * Shows the projects from NorriTiaLayoutData as a single-choice list; the data travels as JSON in
 * the fragment's arguments. The picked row's index lives in selected, which is saved in
 * onSaveInstanceState and read back in onViewCreated. Each tap redraws the old and the new row and
 * enables the continue button. Continue builds a ProjectSwitchingFragment for the picked project
 * and puts it in the container that holds this page, on the back stack. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.norritia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.item.keys.EventVisitor
import app.modules.core.ScreenEvent
import app.pages.id.PageIdentified
import app.screen.arguments.ScreenArguments
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.databinding.FragmentNorriTiaBinding
import com.allevan.lorroren.multiproject.NorriTiaLayoutData
import com.allevan.lorroren.multiproject.ProjectSwitchingLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import kotlin.reflect.KProperty

/**
 * The project switcher: the projects (name and dates), one of them picked; continue switches the app to the
 * picked project's content on the switching screen, in this page's place.
 */
internal class NorriTiaFragment() : Fragment(), PageIdentified {

    constructor(data: NorriTiaLayoutData) : this() {
        // The layout data is stored as a string under KEY_DATA, so the fragment manager can
        // recreate the page with the same data.
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(NorriTiaLayoutData.serializer(), data)) }
    }

    val data: NorriTiaLayoutData by lazy {
        // Decoded on first read; a missing arguments bundle or key throws.
        json().decodeFromString(NorriTiaLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment holds no destroyed
     * views.
     */
    var binding: FragmentNorriTiaBinding? = null

    /** The index of the picked project, kept across recreation. */
    private var selected = -1

    override val pageId: EventVisitor by lazy {
        // The name is "<feature name or App> Onboarding" when the switcher is an onboarding page,
        // otherwise the analytics screen name, otherwise "Project switcher". The screen id is
        // always "project_switcher".
        ScreenArguments(
            ScreenEvent(
                data.onboardingPageLayoutData?.let { "${it.analytics?.featureName ?: "App"} Onboarding" }
                    ?: data.analytics?.screenName ?: "Project switcher",
                "project_switcher",
            ),
            emptyMap(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentNorriTiaBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 means nothing is picked, which is also the value on a first start with no saved
        // state.
        selected = savedInstanceState?.getInt(KEY_SELECTED, -1) ?: -1
        val binding = binding!!
        binding.rvMultiNorriTia.layoutManager = LinearLayoutManager(view.context)
        binding.rvMultiNorriTia.adapter = ProjectsAdapter()
        // Continue stays disabled until a row is picked, which includes a pick restored from saved
        // state.
        binding.bMultiNorriTiaContinue.isEnabled = selected >= 0
        binding.bMultiNorriTiaContinue.setOnClickListener { switchToSelected() }
        // The switcher is an onboarding page: the back key does not leave it.
        view.isFocusableInTouchMode = true
        // Key events go to the focused view, so the root must take focus for its key listener to
        // receive them.
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED, selected)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the switching screen for the picked project in this page's place; back returns here. */
    fun switchToSelected() {
        // getOrNull gives null for -1 or an index past the list's end, so nothing happens without
        // a valid pick.
        val project = data.projects.getOrNull(selected) ?: return
        // The onboarding page data is passed on, so the switching screen can complete the same
        // page; with no analytics, the name "Project switcher" is used.
        val switching = ProjectSwitchingFragment(
            ProjectSwitchingLayoutData(
                project,
                data.analytics ?: ScreenNameAnalytics("Project switcher"),
                data.onboardingPageLayoutData,
            ),
        )
        // The switching screen replaces this page in its parent view's container, and
        // addToBackStack lets back return to this list.
        parentFragmentManager.beginTransaction().replace((requireView().parent as View).id, switching).addToBackStack(null).commit()
    }

    private inner class ProjectsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = data.projects.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false),
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val project = data.projects[position]
            (holder.itemView as CheckedTextView).apply {
                // With a start S and an end E the line reads "S - E". With only one of them it is
                // that value alone, and with neither only the name is shown.
                val dates = listOfNotNull(project.date?.start, project.date?.end).joinToString(" - ")
                text = if (dates.isEmpty()) project.name else "${project.name}\n$dates"
                // The check mark is taken from selected at bind time, so rebinding always shows
                // the current pick.
                isChecked = position == selected
                setOnClickListener {
                    val previous = selected
                    // The position is read when the row is tapped, not taken from bind time,
                    // because the row may have moved since it was bound.
                    selected = holder.bindingAdapterPosition
                    // The previous row is redrawn unchecked, unless there was none (-1), and the
                    // new row is redrawn checked.
                    if (previous >= 0) notifyItemChanged(previous)
                    notifyItemChanged(selected)
                    binding?.bMultiNorriTiaContinue?.isEnabled = true
                }
            }
        }
    }

    companion object {
        private const val KEY_DATA = "norriTiaLayoutData"
        private const val KEY_SELECTED = "norriTiaSelected"

        @JvmField val DELEGATED_PROPERTIES: Array<KProperty<*>> = arrayOf(NorriTiaFragment::data, NorriTiaFragment::pageId)

        /**
         * The Json comes from the registry on each call, so encoding and decoding share its
         * configuration.
         */
        private fun json(): Json = AppDependencies.instance().inject()
    }
}
