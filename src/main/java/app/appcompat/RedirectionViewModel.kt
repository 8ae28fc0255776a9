package app.appcompat

import androidx.lifecycle.ViewModel
import av.e1_2

class RedirectionViewModel : ViewModel() {
    /**
     * Held in a ViewModel so it outlives the activity being recreated.
     */
    val channel = e1_2.b(6)
}
