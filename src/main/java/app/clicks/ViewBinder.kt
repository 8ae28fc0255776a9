package app.clicks

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment as LayoutFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Define how the top bar and close and back buttons should be configured.
 */
interface ViewBinder {
    fun bind()

    companion object

    /**
     * Keeps the activity given at creation. When that activity is null, clicks do nothing.
     */
    class BackClickListener(activity: FragmentActivity?) :
        View.OnClickListener {
        val activity: Activity?

        init {
            this.activity = activity
        }

        override fun onClick(v: View) {
            if (activity != null) activity!!.onBackPressed()
        }
    }

    /**
     * Close goes through BackNavigation.navigateBack, so it pops the container's back stack when
     * there is one.
     */
    class CloseClickListener(layout: LayoutFragment) :
        View.OnClickListener {
        val layout: Fragment = layout

        override fun onClick(v: View) {
            BackNavigation.navigateBack(layout)
        }
    }

}
