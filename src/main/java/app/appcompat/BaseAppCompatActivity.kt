package app.appcompat

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

abstract class BaseAppCompatActivity @JvmOverloads constructor(
    contentLayoutId: Int = 0
) : AppCompatActivity(contentLayoutId) {

    // Created once on first access. The app-side wrapper of the superclass delegate (h.x_2) is not
    // identified yet, so the superclass delegate is used as is.
    private val wrappedDelegate: AppCompatDelegate by
        lazy { super.getDelegate() }

    /**
     * Returns the wrapped delegate, created once per activity on first access.
     */
    final override fun getDelegate(): AppCompatDelegate {
        return wrappedDelegate
    }

    /**
     * Delegates to onBackPressed and always reports the event as handled.
     */
    final override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
