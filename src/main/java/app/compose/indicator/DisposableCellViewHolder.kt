package app.compose.indicator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kotlinx.coroutines.Job

/**
 * Keeps track of the jobs started for this cell so they can be cancelled.
 */
abstract class DisposableCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val disposables = ArrayList<Job>()

    /**
     * Cancels all tracked jobs.
     */
    fun disposeCallbacks() {
        // The list is not cleared here; cancelling an already-cancelled Job has no further effect.
        disposables.forEach { it.cancel(null) }
    }
}
