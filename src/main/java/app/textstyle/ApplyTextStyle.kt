package app.textstyle

import android.util.TypedValue
import android.widget.TextView
import com.allevan.lorroren.textstyle.subsystem.TextStyle

/** Draws the text in [style]: its typeface and its size in sp. */
fun TextView.applyTextStyle(style: TextStyle) {
    typeface = style.typeface
    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size)
}
