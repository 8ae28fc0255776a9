package app.content2

import android.view.View
import android.widget.TextView

/**
 * Null hides the view but keeps its old text, unlike the setters of ViewBindings.kt, which clear it.
 */
fun TextView.setTextOrHide(text: String?) {
    if (text != null) {
        this.text = text
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
