/*
 * Looks up the label and progress bar in the inflated layout, throws NullPointerException naming
 * the missing resource if either is absent, and wraps the root as a ConstraintLayout; INFLATER is
 * one shared instance.
 */
package app.norritia

import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.allevan.lorroren.databinding.FragmentProjectSwitchingBinding
import com.allevan.pax.R

// Inflates the project switching layout and binds its required child views.
class ProjectSwitchingBindingInflater : (LayoutInflater) -> FragmentProjectSwitchingBinding {
    override fun invoke(inflater: LayoutInflater): FragmentProjectSwitchingBinding {
        // With a null parent and attachToRoot false, the root is returned detached.
        val root = inflater.inflate(R.layout.fragment_project_switching, null, false)
        val id = R.id.projectSwitchingLabelView
        val labelView = ViewBindings.findChildViewById<TextView>(root, id)
        val id_ = R.id.projectSwitchingProgressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, id_)
        // Both lookups run before either check, but the label is checked first, so when both are
        // missing the error names the label's ID.
        if (labelView == null) {
            val name = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + name!!)
        }
        if (progressBar == null) {
            val name = root.resources.getResourceName(id_)
            throw NullPointerException("Missing required view with ID: " + name!!)
        }
        return FragmentProjectSwitchingBinding(root as ConstraintLayout, labelView, progressBar)
    }

    companion object {
        val INFLATER = ProjectSwitchingBindingInflater()
    }
}
