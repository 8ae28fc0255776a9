/*
 * Decides whether a label marker should be on the map at the current camera position. It projects
 * the label and each registered point to screen pixels and checks for overlap with points first,
 * then with other labels. It then either removes the label's markers from the shared
 * OverlayRegistry or adds a new marker and records it there. Points count only if they are already
 * in the registry.
 */
package app.geomap.ui

import android.graphics.Point
import com.google.android.gms.maps.model.MarkerOptions
import com.allevan.maps.geomap.data.MapData

/**
 * Adds a label overlay to the map after computing label/point bounds.
 * An overlapping label is removed instead, unless its feature is selected.
 */
internal class AddLabelToMapCoroutine(
    private val fragment: GeoMapFragment,
    private val label: MapOverlay.LabelOverlay,
    private val feature: MapData.Feature,
    private val overlayOptions: MarkerOptions,
) {
    fun run() {
        val registry = fragment.viewModel.overlayRegistry
        val map = fragment.googleMap
        val projection = map.projection

        val labelBounds = label.getScreenBounds(projection)
        val labelMaxY = labelBounds.maxY
        val labelMinY = labelBounds.minY
        val labelMaxX = labelBounds.maxX
        val labelMinX = labelBounds.minX

        // Each point's rectangle is its bitmap centred on the projected location and shrunk by 2
        // px on every side, and the comparisons are strict. For a 40 px wide point at x=100, the
        // rectangle spans 82..118, so a label that only touches the edge does not count.
        val pointsOverlap = registry.points.values.any {
            val pointOrigin = projection.toScreenLocation(it.location)
            val pointOrigin2 = Point(
                pointOrigin.x - it.bitmap.width / 2 + 2,
                pointOrigin.y - it.bitmap.height / 2 + 2,
            )
            val pointTop = Point(
                pointOrigin.x + it.bitmap.width / 2 - 2,
                pointOrigin.y + it.bitmap.height / 2 - 2,
            )

            labelMinX < pointTop.x &&
                pointOrigin2.x < labelMaxX &&
                labelMinY < pointTop.y &&
                pointOrigin2.y < labelMaxY
        }

        // Other labels are checked only when no point overlaps. minus(label) drops every entry
        // equal to this label, meaning any label for the same feature, so the label never collides
        // with itself.
        val labelsOverlap = !pointsOverlap && registry.labels
            .values
            .minus(label)
            .any {
                val otherBounds = it.getScreenBounds(projection)
                labelMinX < otherBounds.maxX &&
                    otherBounds.minX < labelMaxX &&
                    labelMinY < otherBounds.maxY &&
                    otherBounds.minY < labelMaxY
            }

        val isSelected = registry.selectedFeature.value == feature
        val isLabelExists = registry.labels.containsValue(label)
        // An overlapping label for the selected feature is still shown.
        if ((pointsOverlap || labelsOverlap) && !isSelected) {
            if (isLabelExists) {
                registry.removeLabelsFor(label)
            }
        } else if (!isLabelExists) {
            // addMarker can return null, and then nothing is recorded. Markers for the same
            // feature are removed before the new marker is stored, so each label feature has at
            // most one marker.
            map.addMarker(overlayOptions)?.let {
                fragment.viewModel.overlayRegistry.let { reg ->
                    reg.removeLabelsFor(label)
                    reg.labels[it] = label
                }
            }
        }
    }
}
