/*
 * Two function-typed callbacks: one turns a favorites toggle into an event sent to the list view
 * model, the other sizes the detail header from a loaded image and passes the image through.
 */
package app.list

import android.graphics.drawable.Drawable
import androidx.core.view.updateLayoutParams
import app.ui.binding.ScheduleDetailBinding
import app.util.dpToPx
import com.allevan.lorroren.list.viewmodel.ListViewModel
import component.bindings.ImageResult

class ListViewModelFavoriteCallbackFunction(
    private val homeViewModel: ListViewModel,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        homeViewModel.resources.send(TappedMyFavorites(selected))
    }
}

class ListItemTitledFavoriteCallbackFunction(
    private val binding: ScheduleDetailBinding,
) : (ImageResult) -> Drawable? {
    override fun invoke(image: ImageResult): Drawable? {
        val drawable = image.envValue
        if (drawable != null) {
            // Width divided by height: 400x200 gives 2.0, which is above 1.7, so the header is
            // fixed; 300x300 gives 1.0, so it is bounded instead.
            val ratio =
                drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            // Wide images get a fixed header height, others a bounded height range.
            if (ratio > 1.7) {
                binding.detailHeaderView.updateLayoutParams {
                    height = dpToPx(200)
                }
            } else {
                binding.detailHeaderView.minimumHeight = dpToPx(200)
                binding.detailHeaderView.maxHeight = dpToPx(400)
            }
        }
        // The drawable comes back unchanged, and a null result skips every layout change.
        return drawable
    }
}
