package app.content.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content3.UrlParamResolver
import app.event.EventConfigurationHolder
import app.notification2.NotificationPermissionService
import app.reminders.EventSettings
import app.reminders.ReminderListener
import app.reminders.toEventSettings
import com.allevan.event.recipe.reminders
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The reminder picker's state: the offered lead times (event configuration `reminders`), the notification permission,
 * and the chosen lead time in seconds (-1: opted out). A choice is handed to the reminders service, which stores it
 * (in minutes, the project's event settings) and schedules the My Schedule reminders.
 */
class ReminderSettingsViewModel(
    val configurationRepository: EventConfigurationHolder,
    val notificationPermission: NotificationPermissionService,
    private val reminders: ReminderListener,
    private val urlParamResolver: Lazy<UrlParamResolver>,
) : ViewModel() {

    /** The stored choice, in seconds. */
    val preferences = Preferences { toEventSettings(urlParamResolver.value.projectStore) }

    class Preferences(private val settings: () -> EventSettings) {
        val reminderInterval = StoredInterval(settings)
    }

    class StoredInterval(private val settings: () -> EventSettings) {
        /** The stored lead time in seconds; -1 opted out, null none chosen. */
        fun get(): Int? = settings().reminderTime.getValue()?.let { if (it < 0) it else it * 60 }
    }

    /** The chosen lead time in seconds, -1 for the opt-out; each change is handed to the reminders service. */
    val selectedIntervalIndex = MutableStateFlow(preferences.reminderInterval.get() ?: -1)

    init {
        viewModelScope.launch {
            selectedIntervalIndex.drop(1).collect { seconds ->
                if (seconds < 0) reminders.reset() else reminders.notifyProgress(seconds / 60)
            }
        }
    }

    /** Reminders are offered when the event configuration has reminder intervals. */
    fun isAllowedByConfigurationServerSide(context: Context): Boolean =
        configurationRepository.configuration.value?.reminders?.intervals?.isNotEmpty() == true

    /** Asks for the notification permission; true when it is granted. */
    suspend fun requestPermissionOrToggle(activity: FragmentActivity): Boolean =
        notificationPermission.requestPermission(activity).first { it != null } == true
}
