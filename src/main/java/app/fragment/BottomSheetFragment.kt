/*
 * Bottom sheet dialog that acts as a SwitchTaskHost and places switched child layouts inside its
 * holder view. Its view is the inflated container binding. When arguments are present,
 * onViewCreated paints that view with a rounded drawable tinted by EXTRA_BACKGROUND_COLOR. The
 * dialog also receives a show listener when it is created.
 */
package app.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.task.SwitchTask
import app.task.SwitchTaskHost
import app.ui.lambdas.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.lorroren.databinding.BottomSheetDialogFragmentContainerBinding
import com.allevan.pax.R

class BottomSheetFragment : BottomSheetDialogFragment(), SwitchTaskHost<BottomSheetFragment> {

    private val bindingDelegate = viewBinding(BottomSheetDialogFragmentContainerBinding::inflate)
    val binding by bindingDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun showLayout(layout: DialogFragment, task: SwitchTask?) {
        super.showLayout(layout, task)
        onLayoutSwitched()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.arguments?.let { bundle: Bundle ->
            val backgroundColor: Int = bundle.getInt("EXTRA_BACKGROUND_COLOR")

            binding.root.background = getResources().getDrawable(R.drawable.bottom_sheet_rounded_background, null)
            binding.root.setBackgroundTintList(ColorStateList.valueOf(backgroundColor))

        }
    }

    override fun addLayout(tag: String?, layout: DialogFragment?) {
        // The given tag is discarded, so every layout is added with a null tag.
        super.addLayout(null, layout)
    }

    override fun getContainerId(): Int {
        // Child layouts go into this holder view inside the container binding.
        return R.id.bottom_sheet_fragment_holder
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog // Apply the custom style here
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds.
        val suddenlyBorn = dialog as BottomSheetDialog

        suddenlyBorn.setOnShowListener(BottomSheetShowListener())

        return suddenlyBorn
    }

    companion object
}
