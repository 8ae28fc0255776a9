package ui

import android.view.ViewTreeObserver

/** The keyboard listener's state: whether the keyboard shows, and the layout listener registered for it. */
class TransferTables {
    @JvmField
    var visible: Boolean = false

    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    interface Callbacks {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }
}
