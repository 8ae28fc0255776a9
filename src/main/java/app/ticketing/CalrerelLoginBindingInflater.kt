/*
 * Inflates the login fragment layout and binds its children into a ShowclixLoginFragmentBinding.
 * Because it is a function from LayoutInflater to binding, it can be passed wherever such a
 * factory is expected. Each required child is looked up in a fixed order. `id` is set before each
 * lookup, so the first missing view is the one named in the exception. All ten lookups must
 * succeed, and the root must be a LinearLayout.
 */
package app.ticketing

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.allevan.lorroren.ui.views.LeapButton
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.pax.R
import databinding.ShowclixLoginFragmentBinding
import android.view.View
import androidx.viewbinding.ViewBindings as ViewLookup

object CalrerelLoginBindingInflater : (LayoutInflater) -> ShowclixLoginFragmentBinding {
    override fun invoke(layoutInflater: LayoutInflater): ShowclixLoginFragmentBinding {
        // The layout is inflated with no parent and is not attached, so its root layout parameters
        // are not resolved against a container.
        val view = layoutInflater.inflate(R.layout.calrerel_login_fragment, null, false)
        // Id of the view being looked up, reported when it is missing.
        var id = R.id.iv_main_image
        // A missing child gives null through the nullable cast. A child of a different type throws
        // ClassCastException instead of reaching the error below.
        val mainImage = ViewLookup.findChildViewById<View>(view, R.id.iv_main_image) as AppCompatImageView?
        if (mainImage != null) {
            id = R.id.leapbutton_cta
            val ctaButton = ViewLookup.findChildViewById<View>(view, R.id.leapbutton_cta) as LeapButton?
            if (ctaButton != null) {
                id = R.id.parent_layout
                // The parent layout is only checked for presence. It is not kept in the binding.
                if ((ViewLookup.findChildViewById<View>(view, R.id.parent_layout) as ConstraintLayout?) != null) {
                    id = R.id.progress_loader
                    val progressLoader = ViewLookup.findChildViewById<View>(view, R.id.progress_loader) as ProgressBar?
                    if (progressLoader != null) {
                        id = R.id.calrerelToolbar
                        val toolbar = ViewLookup.findChildViewById<View>(view, R.id.calrerelToolbar) as KibaToolbar?
                        if (toolbar != null) {
                            id = R.id.tie_email
                            val emailInput = ViewLookup.findChildViewById<View>(view, R.id.tie_email) as TextInputEditText?
                            if (emailInput != null) {
                                id = R.id.til_email
                                val emailLayout = ViewLookup.findChildViewById<View>(view, R.id.til_email) as TextInputLayout?
                                if (emailLayout != null) {
                                    id = R.id.tv_change_email
                                    val changeEmailText =
                                        ViewLookup.findChildViewById<View>(view, R.id.tv_change_email) as MaterialTextView?
                                    if (changeEmailText != null) {
                                        id = R.id.tv_email_sent
                                        val emailSentText =
                                            ViewLookup.findChildViewById<View>(view, R.id.tv_email_sent) as MaterialTextView?
                                        if (emailSentText != null) {
                                            id = R.id.tv_subtitle
                                            val subtitleText =
                                                ViewLookup.findChildViewById<View>(view, R.id.tv_subtitle) as MaterialTextView?
                                            if (subtitleText != null) {
                                                id = R.id.tv_title
                                                val titleText =
                                                    ViewLookup.findChildViewById<View>(view, R.id.tv_title) as MaterialTextView?
                                                if (titleText != null) {
                                                    // The root view is cast here, so a root other than a
                                                    // LinearLayout throws ClassCastException. The
                                                    // arguments follow the binding constructor's order.
                                                    return ShowclixLoginFragmentBinding(
                                                        view as LinearLayout,
                                                        mainImage,
                                                        ctaButton,
                                                        progressLoader,
                                                        toolbar,
                                                        emailInput,
                                                        emailLayout,
                                                        changeEmailText,
                                                        emailSentText,
                                                        subtitleText,
                                                        titleText,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and `id` still holds that lookup's id. For
        // example, if tie_email is missing, the message ends with the resource name of
        // R.id.tie_email.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
