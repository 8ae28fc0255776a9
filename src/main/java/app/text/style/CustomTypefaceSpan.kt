/*
 * Sets one typeface and size on a span of text, for measuring and drawing alike, so line heights
 * match the glyphs drawn.
 */
package app.text.style

import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.TypedValue

/** Draws its text in [typeface] at [textSize] (sp). */
class CustomTypefaceSpan(private val typeface: Typeface, private val textSize: Float) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        paint.typeface = typeface
        // Converts sp to px with the system's display metrics; for example, 14 sp at density 2 and
        // font scale 1 gives 28 px.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, Resources.getSystem().displayMetrics)
    }
}
