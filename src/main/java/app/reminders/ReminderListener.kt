package app.reminders

/**
 * Receives progress updates and reset requests.
 */
interface ReminderListener {

    fun notifyProgress(percentage: Int)

    fun reset()
}
