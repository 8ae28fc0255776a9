/*
 * Shared bold typeface and text styles for drawing on the map. Each style is built by its factory
 * on first access.
 */
package app.geomap.ui

import android.graphics.Typeface
import search.ActivitiesSearchFactory
import search.PerformersSearchFactory

internal object MapTypography {
    val boldTypeface = Typeface.create(Typeface.DEFAULT, 600, false)

    val labelTextStyle = lazy(ActivitiesSearchFactory(3))

    val iconTextStyle = lazy(PerformersSearchFactory(3))
}
