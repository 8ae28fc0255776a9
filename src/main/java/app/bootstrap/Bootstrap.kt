package app.bootstrap

import android.app.Application
import com.google.firebase.FirebaseApp

/** What the application starts before the DI container exists. */
object Bootstrap {

    @JvmStatic
    fun initialize(application: Application) {
        // Returns null, and initializes nothing, when the build carries no google-services options.
        FirebaseApp.initializeApp(application)
    }
}
