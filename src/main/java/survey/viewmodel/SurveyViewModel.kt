package survey.viewmodel

import androidx.lifecycle.ViewModel
import app.content3.UrlParamResolver
import com.allevan.thuzi.localstorage.thuziStore
import kotlinx.coroutines.Job

/** The survey page's state: the attendee's token as the page's cookie, and the job its work runs under. */
class SurveyViewModel(private val localStorage: UrlParamResolver) : ViewModel() {

    /** The cookie the survey page is loaded with: the registered attendee's Thuzi token (empty when not registered). */
    val cookie: String
        get() = "$TOKEN_COOKIE=${localStorage.projectStore.thuziStore.userToken.get().orEmpty()}"

    /** Parent of the page's background work; the screen cancels it when paused (no work of its own is known). */
    val registration: Job = Job()

    companion object {
        const val TOKEN_COOKIE = "thuziToken"
    }
}
