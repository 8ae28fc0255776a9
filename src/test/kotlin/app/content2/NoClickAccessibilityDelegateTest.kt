/*
 * Attaches a clickable view with NoClickAccessibilityDelegate to an activity and checks that its
 * accessibility node reports neither clickable nor the click action.
 */
package app.content2

import android.app.Activity
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoClickAccessibilityDelegateTest {

    @Test
    fun aClickableViewReportsNoClickToAccessibility() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A view fills its node info only while it is attached to a window.
        val view = View(activity).apply {
            // The listener makes the view clickable, so the delegate is what removes click from
            // the node info.
            setOnClickListener {}
            accessibilityDelegate = NoClickAccessibilityDelegate()
        }
        activity.setContentView(view)
        val info = view.createAccessibilityNodeInfo()
        assertFalse(info.isClickable)
        assertFalse(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK in info.actionList)
    }
}
