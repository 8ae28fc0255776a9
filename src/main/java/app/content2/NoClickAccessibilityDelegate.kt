/*
 * Hides a view's click action from accessibility services while keeping the rest of the default
 * node info.
 */
package app.content2

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class NoClickAccessibilityDelegate : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        // Runs first so the default actions exist before the click action is removed.
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.apply {
            removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            isClickable = false
        }
    }
}
