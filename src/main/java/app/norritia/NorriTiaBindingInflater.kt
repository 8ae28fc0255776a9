/*
 * Builds a NorriTiaBinding by inflating a layout with a LayoutInflater and looking up its two
 * required child views, offered as a one-argument function reference through the shared inflater
 * instance. Each call creates a new view tree attached to no parent. A missing child view ends the
 * call with a NullPointerException naming that view's resource.
 */
package app.norritia

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.allevan.lorroren.databinding.FragmentNorriTiaBinding as NorriTiaBinding
import com.allevan.lorroren.ui.views.LeapButton
import com.allevan.pax.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable of arity 1 standing for NorriTiaBinding.inflate(LayoutInflater); invoke builds
 * the binding from the project switcher layout.
 */
class NorriTiaBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // The only argument must be a LayoutInflater, or this cast throws ClassCastException.
        val layoutInflater = p0 as LayoutInflater
        val inflate = layoutInflater.inflate(R.layout.fragment_project_switcher, null, false)
        val bMultiNorriTiaContinue = ViewBindings.findChildViewById<View>(
            inflate,
            R.id.bMultiNorriTiaContinue
        ) as LeapButton?
        if (bMultiNorriTiaContinue != null) {
            // The root is cast only after the button is found, and the same object fills both the
            // root slot and the layout slot of the binding.
            val constraintLayout = inflate as ConstraintLayout
            val rvMultiNorriTia = ViewBindings.findChildViewById<View>(
                inflate,
                R.id.rvMultiNorriTia
            ) as RecyclerView?
            if (rvMultiNorriTia != null) {
                return NorriTiaBinding(
                    constraintLayout, bMultiNorriTiaContinue,
                    constraintLayout, rvMultiNorriTia
                )
            }
            throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(R.id.rvMultiNorriTia))
        }
        throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(R.id.bMultiNorriTiaContinue))
    }

    companion object {
        @JvmField
        val inflater = NorriTiaBindingInflater(
            1, NorriTiaBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/allevan/lorroren/databinding/FragmentNorriTiaBinding;",
            0
        )
    }
}
