package app.geomap.ui

/**
 * Removes each of the given overlays from the view model's overlay registry.
 */
private suspend fun GeoMapFragment.removePointsFromMap(
    mapOverlays: ArrayList<MapOverlay>,
): List<Unit> {
    // Each overlay yields Unit; only the removal side effect matters.
    return mapOverlays.map {
        when (it) {
            is MapOverlay.PointOverlay -> viewModel.overlayRegistry.removePointsFor(it)
            is MapOverlay.LabelOverlay -> viewModel.overlayRegistry.removeLabelsFor(it)
        }
    }
}
