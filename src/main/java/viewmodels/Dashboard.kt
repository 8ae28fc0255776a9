package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allevan.core.content.norritia.ProjectParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repositories.DashboardRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * The project switcher page's view model: switches the app to the picked project through
 * [repository], one switch at a time on the serial [dispatcher]. [switching] is true while a
 * switch runs; [onDone] receives null on success or the failure (the page shows an alert then).
 */
class Dashboard(
    private val repository: DashboardRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val running = MutableStateFlow(false)
    val switching: StateFlow<Boolean> get() = running

    fun switchProject(project: ProjectParams, onDone: suspend (Throwable?) -> Unit): Job =
        viewModelScope.launch(dispatcher) {
            running.value = true
            val error = try {
                repository.switchProject(project)
                null
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                throwable
            } finally {
                running.value = false
            }
            onDone(error)
        }
}
