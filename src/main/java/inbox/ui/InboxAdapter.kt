/*
 * Shows a mixed list of day headers and notification rows in a RecyclerView, building every row's
 * views in code instead of inflating layouts. Callers submit InboxItem lists through ListAdapter,
 * which diffs them with InboxItemDiffCallback. The view type of each position decides which holder
 * is created and how it is bound. setup must run before any row is bound, because binding reads
 * the lateinit formatters and throws otherwise. Notification times arrive as offset timestamp
 * strings, which are parsed on every bind and shown in timeZone.
 */
package inbox.ui

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The inbox rows: a header per day, then that day's notifications (title, message, time). */
class InboxAdapter(private val timeZone: ZoneId) :
    ListAdapter<InboxAdapter.InboxItem, RecyclerView.ViewHolder>(InboxItemDiffCallback()) {

    sealed class InboxItem

    data class DateHeaderItem(val date: ZonedDateTime) : InboxItem()

    /**
     * date stays as text and is parsed only when the row is bound; onTap receives the item's id,
     * and a null onTap leaves the row not clickable.
     */
    data class NotificationItem(
        val id: String,
        val date: String,
        val title: String,
        val message: String?,
        val onTap: ((String) -> Unit)?,
    ) : InboxItem()

    private lateinit var dayFormatter: DateTimeFormatter
    private lateinit var timeFormatter: DateTimeFormatter
    /**
     * Accepts second-precision timestamps with an offset such as +02:00 or Z; any other shape
     * throws DateTimeParseException during binding.
     */
    private val dateParser: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    /** Builds the day and time formats in the device's locale; called before the first list. */
    fun setup() {
        val locale = Locale.getDefault()
        // withZone converts each header's ZonedDateTime into timeZone before formatting, so the
        // day shown is the day in that zone.
        dayFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM", locale).withZone(timeZone)
        timeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale).withZone(timeZone)
    }

    fun isHeader(position: Int): Boolean = getItem(position) is DateHeaderItem

    /**
     * The type returned here is what onCreateViewHolder receives, so header positions always get a
     * HeaderHolder.
     */
    override fun getItemViewType(position: Int): Int = if (isHeader(position)) HEADER else NOTIFICATION

    class HeaderHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    class NotificationHolder(root: LinearLayout, val title: TextView, val message: TextView, val time: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        /**
         * 16 dp in pixels; at density 2.0 this is 32 px horizontally and 16 px vertically for both
         * headers and rows.
         */
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        if (viewType == HEADER) {
            return HeaderHolder(TextView(context).apply {
                setPadding(padding, padding / 2, padding, padding / 2)
                setTypeface(typeface, Typeface.BOLD)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }
        val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val message = TextView(context)
        val time = TextView(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(message)
            addView(time)
        }
        return NotificationHolder(root, title, message, time)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is DateHeaderItem -> (holder as HeaderHolder).text.text = dayFormatter.format(item.date)
            is NotificationItem -> {
                holder as NotificationHolder
                holder.title.text = item.title
                holder.message.text = item.message.orEmpty()
                holder.message.visibility = if (item.message == null) android.view.View.GONE else android.view.View.VISIBLE
                // The parsed time keeps its own offset and is shifted into timeZone; for example,
                // 18:30 at +02:00 shows as 17:30 in a +01:00 zone.
                holder.time.text = timeFormatter.format(ZonedDateTime.parse(item.date, dateParser))
                val onTap = item.onTap
                // Passing null clears any listener left over from a recycled row.
                holder.itemView.setOnClickListener(onTap?.let { { _: android.view.View -> it(item.id) } })
                // setOnClickListener marks the view clickable even when given null, so this line
                // resets it for rows without a tap.
                holder.itemView.isClickable = onTap != null
            }
        }
    }

    private companion object {
        const val HEADER = 0
        const val NOTIFICATION = 1
    }
}
