package alert

/** What an alert's button runs (RouteNavigator.showAlert's negative button). */
typealias AlertCallback = () -> Unit
