package app.reminders

/**
 * Receives progress updates and reset requests.
 */
interface ReminderListener {

    fun notifyProgress(percentage: Int)

    fun reset()

    /** Keeps the scheduled reminders in step with the reminder time, the configuration and My Schedule. */
    fun collectScheduleReminders()
}
