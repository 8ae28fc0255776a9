/*
 * Binds the Calrerel login page. inflate inflates calrerel_login_fragment and hands the result to
 * bind, which finds each child by id and builds the binding in one step. bind throws a
 * NullPointerException naming a missing view, so a layout that lacks one fails at creation rather
 * than later. The inflated view must be a LinearLayout, since bind casts it to one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.pax.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * The view binding of `calrerel_login_fragment` (the Calrerel login page). [leapbuttonCta] is the page's LeapButton,
 * held as its MaterialButton superclass.
 */
class ShowclixLoginFragmentBinding(
    private val rootView: LinearLayout,
    val ivMainImage: AppCompatImageView,
    val leapbuttonCta: MaterialButton,
    val progressLoader: ProgressBar,
    val calrerelToolbar: KibaToolbar,
    val tieEmail: TextInputEditText,
    val tilEmail: TextInputLayout,
    val tvChangeEmail: MaterialTextView,
    val tvEmailSent: MaterialTextView,
    val tvSubtitle: MaterialTextView,
    val tvTitle: MaterialTextView,
) : ViewBinding {

    /**
     * Returns the LinearLayout cast in bind, so callers get the concrete type without casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * When attachToParent is true, inflate returns parent rather than the layout's root, so
         * bind then searches under and casts the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShowclixLoginFragmentBinding =
            bind(inflater.inflate(R.layout.calrerel_login_fragment, parent, attachToParent))

        /** Binds every view of the layout; a missing one fails with its resource name. */
        fun bind(view: View): ShowclixLoginFragmentBinding {
            // find's view type is inferred from each constructor parameter, so a view of another
            // class fails with a ClassCastException instead; ViewBindings.findChildViewById looks
            // among the view's descendants.
            fun <T : View> find(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The lookups run in the constructor's argument order, so the error names the first
            // missing id in this list.
            return ShowclixLoginFragmentBinding(
                view as LinearLayout,
                find(R.id.iv_main_image),
                find(R.id.leapbutton_cta),
                find(R.id.progress_loader),
                find(R.id.calrerelToolbar),
                find(R.id.tie_email),
                find(R.id.til_email),
                find(R.id.tv_change_email),
                find(R.id.tv_email_sent),
                find(R.id.tv_subtitle),
                find(R.id.tv_title),
            )
        }
    }
}
