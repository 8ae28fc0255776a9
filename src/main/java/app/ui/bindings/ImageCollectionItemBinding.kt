package app.ui.bindings

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/** The views of one image collection item (res/layout/image_collection_item_layout): its card, image and label. */
class ImageCollectionItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val card: MaterialCardView,
    @JvmField val image: AppCompatImageView,
    @JvmField val label: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
